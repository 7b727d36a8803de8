// Stand-in for the host program's ScalarPhysicalQuantityInputEditor: the sheet's text field of a value in units or an expression.
package star.common;

import java.beans.PropertyEditorSupport;

public class ScalarPhysicalQuantityInputEditor extends PropertyEditorSupport {

    @Override
    public String getAsText() {
        return getValue() == null ? "" : getValue().toString();
    }

    /** A number (the units stay) or an expression. */
    @Override
    public void setAsText(String text) {
        ScalarPhysicalQuantityInput old = (ScalarPhysicalQuantityInput) getValue();
        Units u = old.getUnits();
        ScalarPhysicalQuantityInput in = new ScalarPhysicalQuantityInput(old.getValue(), u,
                BoundedScalarInputEditor.withoutUnits(text, u));
        Double v = in.isConstantValue();
        setValue(v != null ? new ScalarPhysicalQuantityInput(v, u) : in);
    }
}
