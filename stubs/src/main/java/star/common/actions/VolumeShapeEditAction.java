// Stand-in for the host program's VolumeShapeEditAction: shows the selected volume shape's editor widget in the current scene.
package star.common.actions;

import star.common.VolumeShape;
import star.coremodule.actions.CurrentSceneAction;
import star.locale.annotation.StarAction;
import star.vis.Scene;

@StarAction(display = "Edit in Current Scene")
public class VolumeShapeEditAction extends CurrentSceneAction {

    @Override
    public void setEnabled(boolean enabled) {
        VolumeShape shape = enabled ? lookupObject(VolumeShape.class) : null;
        super.setEnabled(shape != null && !shape.isShowingEditor() && getCurrentScene() != null);
    }

    @Override
    public void performAction() {
        VolumeShape shape = lookupObject(VolumeShape.class);
        Scene scene = getCurrentScene();
        if (shape != null && scene != null) {
            shape.setShowWidgetInScene(true, scene);
        }
    }
}
