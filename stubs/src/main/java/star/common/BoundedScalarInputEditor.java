// Stand-in for the host program's BoundedScalarInputEditor: the sheet's text field of a bounded scalar.
package star.common;

import java.beans.PropertyEditorSupport;

public class BoundedScalarInputEditor extends PropertyEditorSupport {

    @Override
    public String getAsText() {
        return getValue() == null ? "" : getValue().toString();
    }

    /** A number (the units stay) or an expression; a number outside the range is refused. */
    @Override
    public void setAsText(String text) {
        BoundedScalarInput old = (BoundedScalarInput) getValue();
        Units u = old.getUnits();
        String t = withoutUnits(text, u);
        BoundedScalarInput in = new BoundedScalarInput(old.getRange(), old.getValue(), u, t);
        Double v = in.isConstantValue();
        if (v != null && !old.getRange().contains(v)) {
            throw new IllegalArgumentException(text + " is out of range");
        }
        setValue(in);
    }

    /** The text, trimmed, without the units' name at its end. */
    static String withoutUnits(String text, Units u) {
        String t = text.trim();
        if (u != null && t.endsWith(" " + u.getPresentationName())) {
            t = t.substring(0, t.length() - u.getPresentationName().length()).trim();
        }
        return t;
    }
}
