// Stand-in for the host program's CurrentSceneAction: an action on the scene selected in the window.
package star.coremodule.actions;

import star.vis.Scene;
import star.vis.VisRegistry;

public abstract class CurrentSceneAction extends ActiveSimulationAction {

    protected Scene getCurrentScene() {
        return VisRegistry.getDefault().getSelectedScene();
    }
}
