// Stand-in for the host program's RepresentationManager: the simulation's representations.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class RepresentationManager extends RepresentationManagerBase {

    public RepresentationManager(ClientServerObjectKey key) {
        super(key);
    }

    @Override
    public String getPresentationName() {
        return "Representations";
    }
}
