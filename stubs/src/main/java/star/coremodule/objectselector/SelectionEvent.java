// Stand-in for the host program's SelectionEvent: an object selector's selection changed.
package star.coremodule.objectselector;

import java.util.EventObject;

public class SelectionEvent extends EventObject {

    public SelectionEvent(Object source) {
        super(source);
    }
}
