// Stand-in for the host program's Solver: a solver of the simulation, with its settings.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class Solver extends SimulationObject {

    public Solver(ClientServerObjectKey key) {
        super(key);
    }
}
