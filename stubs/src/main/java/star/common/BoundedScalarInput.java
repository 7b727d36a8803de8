// Stand-in for the host program's BoundedScalarInput: a scalar input with the range it must lie in.
package star.common;

import star.base.neo.ScalarRange;

public class BoundedScalarInput extends ScalarPhysicalQuantityInput {

    private final ScalarRange _range;

    public BoundedScalarInput(ScalarRange range, ScalarPhysicalQuantity quantity) {
        this(range, quantity.getRawValue(), quantity.getUnits(), quantity.getIsExpression() ? quantity.getDefinition() : null);
    }

    public BoundedScalarInput(ScalarRange range, double value, Units units, String definition) {
        super(value, units, definition);
        _range = range;
    }

    public ScalarRange getRange() {
        return _range;
    }

    public void applyTo(ScalarPhysicalQuantity quantity) {
        quantity.setInput(this);
    }
}
