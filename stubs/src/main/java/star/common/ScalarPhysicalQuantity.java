// Stand-in for the host program's ScalarPhysicalQuantity: a value with its units (or an expression).
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.UserException;

public class ScalarPhysicalQuantity extends NamedObject {

    public ScalarPhysicalQuantity(ClientServerObjectKey key) {
        super(key);
    }

    /** The value in the quantity's units. */
    public double getValue() {
        return getDouble("Value");
    }

    public void setValue(double value) {
        set("Definition", null);
        set("Value", value);
    }

    /** The value as entered, in its units (an expression is not evaluated here). */
    public double getRawValue() {
        return getDouble("Value");
    }

    public Units getUnits() {
        Object u = getProperty("Units");
        return u instanceof Units ? (Units) u : null;
    }

    public void setUnits(Units units) {
        set("Units", units);
    }

    public boolean getIsExpression() {
        return getProperty("Definition") != null;
    }

    public String getDefinition() {
        return getIsExpression() ? getString("Definition") : Double.toString(getValue());
    }

    public void setDefinition(String definition) {
        setInput(new ScalarPhysicalQuantityInput(getValue(), getUnits(), definition));
    }

    public ScalarPhysicalQuantityInput getInput() {
        return new ScalarPhysicalQuantityInput(getValue(), getUnits(), getIsExpression() ? getDefinition() : null);
    }

    /** Takes the input's units and value; a bounded input must lie in its range. */
    public void setInput(ScalarPhysicalQuantityInput input) {
        Double constant = input.isConstantValue();
        if (input instanceof BoundedScalarInput && constant != null
                && !((BoundedScalarInput) input).getRange().contains(constant)) {
            throw new UserException("Value " + constant + " is out of range");
        }
        setUnits(input.getUnits());
        set("Definition", constant == null ? input.getDefinition() : null);
        set("Value", constant == null ? input.getValue() : constant);
    }
}
