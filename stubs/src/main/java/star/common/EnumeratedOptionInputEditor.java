// Stand-in for the host program's EnumeratedOptionInputEditor: the sheet's drop-down of an option's values.
package star.common;

import java.beans.PropertyEditorSupport;
import java.util.List;

public class EnumeratedOptionInputEditor extends PropertyEditorSupport {

    private EnumeratedOptionInput<?> input() {
        return (EnumeratedOptionInput<?>) getValue();
    }

    @Override
    public String[] getTags() {
        return input() == null ? null
                : input().getElements().stream().map(EnumeratedOptionInput::nameOf).toArray(String[]::new);
    }

    @Override
    public String getAsText() {
        return input() == null ? "" : input().toString();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAsText(String text) {
        List<? extends Enum<?>> elements = input().getElements();
        for (Enum<?> e : elements) {
            if (EnumeratedOptionInput.nameOf(e).equals(text)) {
                setValue(new EnumeratedOptionInput(input().getEnumeratedOption(), e));
                return;
            }
        }
        throw new IllegalArgumentException(text);
    }
}
