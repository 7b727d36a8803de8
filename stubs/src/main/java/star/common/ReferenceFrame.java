// Stand-in for the host program's ReferenceFrame: a frame of reference (an axis) of a motion or transform.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class ReferenceFrame extends SimulationObject {

    public ReferenceFrame(ClientServerObjectKey key) {
        super(key);
    }
}
