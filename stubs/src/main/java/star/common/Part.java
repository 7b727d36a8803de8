// Stand-in for the host program's Part: a derived part (one made from the solution, not the geometry).
package star.common;

import star.base.neo.ClientServerObjectKey;

public class Part extends SimulationObject {

    public Part(ClientServerObjectKey key) {
        super(key);
    }
}
