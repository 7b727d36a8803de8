/*
 * Menu entry that opens the transform-parts operation dialog on the manager and the right-clicked
 * parts held by the part-selector base action.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateOperationPartSelectorDialog;
import star.meshing.ui.CreateTransformPartsOperationDialog;

@StarAction(display="Transform")
public class CreateTransformPartsOperationAction extends CreateOperationPartSelectorAction {

    @Override
    protected CreateOperationPartSelectorDialog createDialogSpecific() {
        return new CreateTransformPartsOperationDialog(_manager, _rightClickedParts);
    }

    protected String iconResource() {
        // No format arguments are given, so String.format returns the path unchanged.
        return String.format("star/meshing/icons/transformBodyPartIcon.png");
    }
}
