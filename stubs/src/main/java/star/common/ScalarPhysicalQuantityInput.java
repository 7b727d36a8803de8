// Stand-in for the host program's ScalarPhysicalQuantityInput: a value in units, or an expression, as a sheet value.
package star.common;

public class ScalarPhysicalQuantityInput {

    private final double _value;
    private final Units _units;
    private final String _definition;

    public ScalarPhysicalQuantityInput(double value, Units units) {
        this(value, units, null);
    }

    /** An expression; a definition that is a plain number counts as that constant. */
    public ScalarPhysicalQuantityInput(double value, Units units, String definition) {
        _value = value;
        _units = units;
        _definition = definition == null || definition.isBlank() ? null : definition.trim();
    }

    public double getValue() {
        return _value;
    }

    public Units getUnits() {
        return _units;
    }

    public String getDefinition() {
        return _definition == null ? Double.toString(_value) : _definition;
    }

    /** The constant value, or null when the input is an expression. */
    public Double isConstantValue() {
        if (_definition == null) {
            return _value;
        }
        try {
            return Double.valueOf(_definition);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return getDefinition() + (_units == null ? "" : " " + _units.getPresentationName());
    }
}
