/*
 * Menu entry that opens the subtract operation dialog on the manager and the right-clicked parts
 * held by the part-selector base action.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateOperationPartSelectorDialog;
import star.meshing.ui.CreateSubtractPartsOperationDialog;

@StarAction(display="Subtract")
public class CreateSubtractPartsOperationAction extends CreateOperationPartSelectorAction {

    @Override
    protected CreateOperationPartSelectorDialog createDialogSpecific() {
        return new CreateSubtractPartsOperationDialog(_manager, _rightClickedParts);
    }

    protected String iconResource() {
        // The no-argument String.format call returns the resource path unchanged.
        return String.format("star/meshing/icons/SubtractOperationIcon.png");
    }
}
