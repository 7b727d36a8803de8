// Stand-in for the host program's CartesianCoordinateSystemEditor: shows the chosen coordinate system by name.
package star.common;

import java.beans.PropertyEditorSupport;

public class CartesianCoordinateSystemEditor extends PropertyEditorSupport {

    @Override
    public String getAsText() {
        return getValue() == null ? "" : ((CoordinateSystem) getValue()).getPresentationName();
    }
}
