// Stand-in for the host program's Model: a physics or meshing model of a continuum.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class Model extends SimulationObject {

    public Model(ClientServerObjectKey key) {
        super(key);
    }
}
