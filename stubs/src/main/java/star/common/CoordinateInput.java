// Stand-in for the host program's CoordinateInput: three components in units, or an expression, as a sheet value.
package star.common;

import star.base.neo.DoubleVector;

public class CoordinateInput {

    private final DoubleVector _vector;
    private final Units _units;
    private final String _definition;

    public CoordinateInput(DoubleVector vector, Units units) {
        this(vector, units, null);
    }

    public CoordinateInput(DoubleVector vector, Units units, String definition) {
        _vector = vector;
        _units = units;
        _definition = definition == null || definition.isBlank() ? null : definition;
    }

    public DoubleVector getVector() {
        return _vector;
    }

    public Units getUnits() {
        return _units;
    }

    public boolean getIsExpression() {
        return _definition != null;
    }

    public String getDefinition() {
        return _definition == null ? _vector.toString() : _definition;
    }

    @Override
    public String toString() {
        return getDefinition() + (_units == null ? "" : " " + _units.getPresentationName());
    }
}
