// Stand-in for the host program's ExpressionPropertyEditor: edits a property given as an expression's text.
package star.common.expression;

import java.beans.PropertyEditorSupport;

public class ExpressionPropertyEditor extends PropertyEditorSupport {

    @Override
    public String getAsText() {
        return getValue() == null ? "" : getValue().toString();
    }

    @Override
    public void setAsText(String text) {
        setValue(text);
    }
}
