// Stand-in for the host program's EnableDisableEditor: edits a boolean property as "Enabled" / "Disabled".
package star.coremodule.beaninfo;

import java.beans.PropertyEditorSupport;

public class EnableDisableEditor extends PropertyEditorSupport {

    private static final String ENABLED = "Enabled";
    private static final String DISABLED = "Disabled";

    @Override
    public String[] getTags() {
        return new String[] {ENABLED, DISABLED};
    }

    @Override
    public String getAsText() {
        return Boolean.TRUE.equals(getValue()) ? ENABLED : DISABLED;
    }

    @Override
    public void setAsText(String text) {
        if (!ENABLED.equals(text) && !DISABLED.equals(text)) {
            throw new IllegalArgumentException(text);
        }
        setValue(ENABLED.equals(text));
    }
}
