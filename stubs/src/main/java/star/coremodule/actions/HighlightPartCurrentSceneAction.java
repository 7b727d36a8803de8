// Stand-in for the host program's HighlightPartCurrentSceneAction: highlights the selected objects in the current scene.
package star.coremodule.actions;

import star.base.neo.NamedObject;
import star.common.GeometryPart;
import star.locale.annotation.StarAction;
import star.vis.Scene;

@StarAction(display = "Highlight")
public class HighlightPartCurrentSceneAction extends CurrentSceneAction {

    public boolean hasHighlightableParts() {
        return !lookupObjects(GeometryPart.class).isEmpty();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && hasHighlightableParts());
    }

    @Override
    public void performAction() {
        Scene scene = getCurrentScene();
        if (scene != null) {
            scene.clearHighlightParts();
            scene.highlightPart(lookupObjects(NamedObject.class));
        }
    }
}
