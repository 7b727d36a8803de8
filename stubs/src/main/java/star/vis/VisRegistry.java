// Stand-in for the host program's VisRegistry: the open scenes of all simulations and the selected one.
package star.vis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class VisRegistry {

    private static final VisRegistry DEFAULT = new VisRegistry();

    private final List<Scene> _open = new ArrayList<>();
    private Scene _selected;

    public static VisRegistry getDefault() {
        return DEFAULT;
    }

    public synchronized Scene getSelectedScene() {
        return _selected;
    }

    public synchronized Collection<Scene> getAllOpenScenes() {
        return new ArrayList<>(_open);
    }

    /** Opens the scene if needed and makes it the selected one. */
    synchronized void select(Scene scene) {
        if (!_open.contains(scene)) {
            _open.add(scene);
        }
        _selected = scene;
    }

    synchronized void close(Scene scene) {
        _open.remove(scene);
        if (_selected == scene) {
            _selected = _open.isEmpty() ? null : _open.get(_open.size() - 1);
        }
    }
}
