// Stand-in for the host program's ReadOnlyObjectsEditorSupport: a property editor showing objects by name, not editable.
package star.coremodule.objectselector;

import java.beans.PropertyEditorSupport;
import java.util.Collection;
import java.util.stream.Collectors;

import star.base.neo.ClientServerObjectManager;

public class ReadOnlyObjectsEditorSupport extends PropertyEditorSupport {

    @Override
    public String getAsText() {
        Object v = getValue();
        if (v instanceof ClientServerObjectManager) {
            v = ((ClientServerObjectManager<?>) v).getObjects();
        }
        if (v instanceof Collection) {
            return ((Collection<?>) v).stream().map(String::valueOf).collect(Collectors.joining(", "));
        }
        return v == null ? "" : v.toString();
    }

    @Override
    public void setAsText(String text) {
        throw new IllegalArgumentException("read-only");
    }
}
