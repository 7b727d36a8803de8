// Stand-in for the host program's Region: a region of the model, with the parts assigned to it.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class Region extends SimulationObject {

    public Region(ClientServerObjectKey key) {
        super(key);
    }

    public PartGroup getPartGroup() {
        return (PartGroup) getClientServerObject("PartGroup");
    }
}
