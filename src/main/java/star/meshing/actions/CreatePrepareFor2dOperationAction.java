/*
 * Menu entry that opens the dialog for badging parts for 2D meshing, built on the manager and
 * right-clicked parts kept by the part-selector base action.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateOperationPartSelectorDialog;
import star.meshing.ui.CreatePrepareFor2dOperationDialog;

@StarAction(display="Badge for 2D Meshing")
public class CreatePrepareFor2dOperationAction extends CreateOperationPartSelectorAction {

    @Override
    protected CreateOperationPartSelectorDialog createDialogSpecific() {
        return new CreatePrepareFor2dOperationDialog(_manager, _rightClickedParts);
    }

    protected String iconResource() {
        // String.format with no arguments returns the path unchanged.
        return String.format("star/meshing/icons/prepareFor2dOperationIcon.png");
    }
}
