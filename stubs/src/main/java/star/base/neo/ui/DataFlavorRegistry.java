// Stand-in for the host program's DataFlavorRegistry: the data flavors that may be dropped on a render window.
package star.base.neo.ui;

import java.awt.datatransfer.DataFlavor;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DataFlavorRegistry {

    private static final Set<DataFlavor> RENDER_WINDOW_FLAVORS = new CopyOnWriteArraySet<>();

    /** Kept only: the stand-in's render window draws nothing and takes no drops. */
    public static void registerRenderWindowDataFlavor(DataFlavor flavor) {
        RENDER_WINDOW_FLAVORS.add(flavor);
    }
}
