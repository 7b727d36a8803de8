// Stand-in for the host program's SelectionListener: told when an object selector's selection changes.
package star.coremodule.objectselector;

import java.util.EventListener;

public interface SelectionListener extends EventListener {

    void selectionChanged(SelectionEvent e);
}
