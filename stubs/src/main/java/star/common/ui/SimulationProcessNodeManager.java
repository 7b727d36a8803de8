// Stand-in for the host program's SimulationProcessNodeManager: the root node of each open simulation.
package star.common.ui;

import star.common.Simulation;

public class SimulationProcessNodeManager {

    private static final SimulationProcessNodeManager SINGLETON = new SimulationProcessNodeManager();

    public static SimulationProcessNodeManager getSingleton() {
        return SINGLETON;
    }

    /** The simulation's root node, or null when it is not open. */
    public SimulationProcessNode getSimulationNode(Simulation simulation) {
        RootProcessNode node = RootProcessNodeManager.getSingleton().getRootProcessNode(simulation);
        return node instanceof SimulationProcessNode ? (SimulationProcessNode) node : null;
    }
}
