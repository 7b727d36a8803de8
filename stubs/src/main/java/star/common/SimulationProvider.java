// Stand-in for the host program's SimulationProvider: an object that knows its simulation.
package star.common;

public interface SimulationProvider {

    Simulation getSimulation();
}
