// Stand-in for the host program's CoordinateSystem: a Cartesian system, its origin in the lab system.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;

/** Axes are those of the lab system; only the origin ("Origin", internal units) moves it. */
public class CoordinateSystem extends SimulationObject {

    public CoordinateSystem(ClientServerObjectKey key) {
        super(key);
    }

    /** The simulation's own (lab) system is named so. */
    @Override
    public String getPresentationName() {
        return getParent() instanceof Simulation ? "Laboratory" : super.getPresentationName();
    }

    private double[] origin() {
        Object v = getProperty("Origin");
        return v instanceof DoubleVector ? ((DoubleVector) v).toDoubleArray() : new double[3];
    }

    /** From this system to the lab system. */
    public Vector3 transformCoordinate(Vector3 local) {
        double[] o = origin();
        return new Vector3(local.x + o[0], local.y + o[1], local.z + o[2]);
    }

    /** From the lab system to this system. */
    public Vector3 transformLabCoordinate(Vector3 lab) {
        double[] o = origin();
        return new Vector3(lab.x - o[0], lab.y - o[1], lab.z - o[2]);
    }

    /** The point given in this system's own coordinates, as Cartesian components (the same here). */
    public Vector3 getLocalCartesianCoordinate(Vector3 local) {
        return new Vector3(local.x, local.y, local.z);
    }
}
