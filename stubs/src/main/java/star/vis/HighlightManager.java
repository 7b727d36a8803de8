// Stand-in for the host program's HighlightManager: which scenes show the highlight of the selected nodes.
package star.vis;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HighlightManager {

    private final Set<Scene> _closed = ConcurrentHashMap.newKeySet();

    /** The scene stops taking node highlights until it is opened again. */
    public void notifySceneClosed(Scene scene) {
        _closed.add(scene);
    }

    public void notifySceneOpened(Scene scene) {
        _closed.remove(scene);
    }
}
