/*
 * Menu entry that opens the contact creator operation dialog on the manager and the right-clicked
 * parts held by the part-selector base action.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateOperationPartSelectorDialog;
import star.meshing.ui.CreateWeakContactOperationDialog;

@StarAction(display="Contact Creator")
public class CreateWeakContactOperationAction extends CreateOperationPartSelectorAction {

    @Override
    protected CreateOperationPartSelectorDialog createDialogSpecific() {
        return new CreateWeakContactOperationDialog(_manager, _rightClickedParts);
    }

    protected String iconResource() {
        // String.format with no arguments simply returns this path.
        return String.format("star/meshing/icons/WeakContactOperation.png");
    }
}
