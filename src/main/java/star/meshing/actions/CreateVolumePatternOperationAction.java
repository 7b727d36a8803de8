/*
 * Menu entry that opens the volume mesh pattern operation dialog on the manager and the
 * right-clicked parts held by the part-selector base action.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateVolumePatternOperationDialog;

@StarAction(display="Volume Mesh Pattern")
public class CreateVolumePatternOperationAction extends CreateOperationPartSelectorAction {

    /**
     * The override declares the concrete dialog class as its return type instead of the general
     * part-selector dialog type.
     */
    @Override
    protected CreateVolumePatternOperationDialog createDialogSpecific() {
        return new CreateVolumePatternOperationDialog(_manager, _rightClickedParts);
    }

    protected String iconResource() {
        return String.format("star/meshing/icons/VolumePatternOperationIcon.png");
    }
}
