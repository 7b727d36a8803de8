// Stand-in for the host program's SimulationProcessObjectProvider: something that knows its simulation's process object.
package star.coremodule;

public interface SimulationProcessObjectProvider {

    SimulationProcessObject getSimulationProcessObject();
}
