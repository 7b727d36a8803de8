// Stand-in for the host program's NodeHighlightUtils: helpers for highlighting the objects of tree nodes.
package star.vis;

import org.openide.nodes.Node;

import star.coremodule.StarBeanNode;

public final class NodeHighlightUtils {

    private NodeHighlightUtils() {
    }

    /** Whether a part displayer of an open scene shows the node's object. */
    public static boolean hasDisplayerForNode(Node node) {
        Object obj = node instanceof StarBeanNode ? ((StarBeanNode) node).getObject() : null;
        if (obj == null) {
            return false;
        }
        for (Scene scene : VisRegistry.getDefault().getAllOpenScenes()) {
            for (PartDisplayer pd : scene.getDisplayerManager().getObjectsOf(PartDisplayer.class)) {
                if (pd.getParts().getParts().contains(obj)) {
                    return true;
                }
            }
        }
        return false;
    }
}
