// Stand-in for the host program's editor of a ScalarPhysicalQuantityInput in the sheet: its number or expression as text (found by type).
package star.common;

import java.beans.PropertyEditorSupport;

public class ScalarPhysicalQuantityInputEditor extends PropertyEditorSupport {

    @Override
    public String getAsText() {
        return getValue() == null ? "" : ((ScalarPhysicalQuantityInput) getValue()).getDefinition();
    }

    /** A number is a constant in the value's units; any other text is an expression. */
    @Override
    public void setAsText(String text) {
        ScalarPhysicalQuantityInput old = (ScalarPhysicalQuantityInput) getValue();
        Units units = old == null ? null : old.getUnits();
        try {
            setValue(new ScalarPhysicalQuantityInput(Double.parseDouble(text.trim()), units));
        } catch (NumberFormatException e) {
            setValue(new ScalarPhysicalQuantityInput(old == null ? 0 : old.getValue(), units, text));
        }
    }
}
