// Stand-in for the host program's Displayer: one display setting of a scene.
package star.vis;

import star.base.neo.ClientServerObjectKey;
import star.common.SimulationObject;

public class Displayer extends SimulationObject {

    public Displayer(ClientServerObjectKey key) {
        super(key);
    }
}
