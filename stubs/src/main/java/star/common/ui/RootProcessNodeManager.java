// Stand-in for the host program's RootProcessNodeManager: the root node of each open root object.
package star.common.ui;

import java.util.Map;
import java.util.WeakHashMap;

public class RootProcessNodeManager {

    private static final RootProcessNodeManager SINGLETON = new RootProcessNodeManager();

    private final Map<Object, RootProcessNode> _nodes = new WeakHashMap<>();

    public static RootProcessNodeManager getSingleton() {
        return SINGLETON;
    }

    synchronized void register(Object rootObject, RootProcessNode node) {
        _nodes.put(rootObject, node);
    }

    /** The root node of the object (a Simulation here), or null when it is not open. */
    public synchronized RootProcessNode getRootProcessNode(Object rootObject) {
        return _nodes.get(rootObject);
    }
}
