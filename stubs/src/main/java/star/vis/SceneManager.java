// Stand-in for the host program's SceneManager: the scenes of one simulation.
package star.vis;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class SceneManager extends ClientServerObjectManager<Scene> {

    private final HighlightManager _highlights = new HighlightManager();

    public SceneManager(ClientServerObjectKey key) {
        super(key);
    }

    /** Makes a scene, opens it and selects it. */
    public Scene createScene(String name) {
        Scene scene = createObject(Scene.class, name);
        VisRegistry.getDefault().select(scene);
        return scene;
    }

    public void deleteScene(Scene scene) {
        VisRegistry.getDefault().close(scene);
        remove(scene);
    }

    /** The selected scene when it is one of this simulation's, else null. */
    public Scene getSelectedScene() {
        Scene s = VisRegistry.getDefault().getSelectedScene();
        return s != null && s.getParent() == this ? s : null;
    }

    public HighlightManager getHighlightManager() {
        return _highlights;
    }
}
