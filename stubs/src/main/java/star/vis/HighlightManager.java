// Stand-in for the host program's HighlightManager: which scenes show the highlight of the selected nodes.
package star.vis;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HighlightManager {

    private final Set<Scene> _closed = ConcurrentHashMap.newKeySet();
    private final List<NodeHighlightItemHandler> _handlers = new CopyOnWriteArrayList<>();
    private volatile Scene _selectionScene;

    /** The scene stops taking node highlights until it is opened again. */
    public void notifySceneClosed(Scene scene) {
        _closed.add(scene);
    }

    public void notifySceneOpened(Scene scene) {
        _closed.remove(scene);
    }

    /** Adds a handler that turns selected nodes into highlighted objects. */
    public void registerNodeHighlightItemHandler(NodeHighlightItemHandler h) {
        _handlers.add(h);
    }

    /** The scene that shows the highlight of the selected nodes. */
    public void setSelectionScene(Scene scene) {
        _selectionScene = scene;
    }
}
