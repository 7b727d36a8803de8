// Stand-in for the host program's VectorPhysicalQuantityInput: a vector in units as a sheet value.
package star.common;

import star.base.neo.DoubleVector;

public class VectorPhysicalQuantityInput {

    private final DoubleVector _vector;
    private final Units _units;

    public VectorPhysicalQuantityInput(DoubleVector vector, Units units) {
        _vector = vector;
        _units = units;
    }

    public DoubleVector getVector() {
        return _vector;
    }

    public Units getUnits() {
        return _units;
    }

    /** The components as text, e.g. "[0.0, 0.0, 1.0]". */
    public String getDefinition() {
        return _vector.toString();
    }

    @Override
    public String toString() {
        return getDefinition() + (_units == null ? "" : " " + _units.getPresentationName());
    }
}
