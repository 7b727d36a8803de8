// Stand-in for the host program's Representation: one view of the simulation's geometry or mesh.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class Representation extends SimulationObject {

    public Representation(ClientServerObjectKey key) {
        super(key);
    }

    /** What the representation's data is bound to. */
    public String getBindingType() {
        return getString("BindingType");
    }

    public boolean canRename() {
        return true;
    }
}
