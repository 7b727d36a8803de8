package star.meshing.actions;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.CustomMeshControlManager;

/**
 * Action to create Part Control
 */
@StarAction(display="Part Control")
public class CreatePartCustomMeshControlAction extends ActiveSimulationAction {

    /**
     * Perform the action to create a part control in the custom mesh control manager
     */
    @Override
    public void performAction() {
      ((CustomMeshControlManager) lookupObject(CustomMeshControlManager.class)).createPartControl();
    }
}
