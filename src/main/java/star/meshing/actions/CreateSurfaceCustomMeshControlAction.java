/*
 * Menu action that takes the custom mesh control manager from the current selection and asks it to
 * create a surface control.
 */
package star.meshing.actions;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.CustomMeshControlManager;

@StarAction(display="Surface Control")
public class CreateSurfaceCustomMeshControlAction extends ActiveSimulationAction {

    public void performAction() {
        CustomMeshControlManager mcMgr = lookupObject(CustomMeshControlManager.class);
        mcMgr.createSurfaceControl();
    }
}
