// Stand-in for the host program's GeometryManager: a simulation child shown under the Geometry folder.
package star.common;

public interface GeometryManager {

    Simulation getSimulation();

    boolean childVisible();

    int childOrder();

    boolean geometryVisible();
}
