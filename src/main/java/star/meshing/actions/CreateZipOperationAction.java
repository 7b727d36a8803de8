/*
 * Menu entry that opens the zip-edges operation dialog on the manager and the right-clicked parts
 * held by the part-selector base action.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateOperationPartSelectorDialog;
import star.meshing.ui.CreateZipOperationDialog;

@StarAction(display="Zip Edges")
public class CreateZipOperationAction extends CreateOperationPartSelectorAction {

    @Override
    protected CreateOperationPartSelectorDialog createDialogSpecific() {
        return new CreateZipOperationDialog(_manager, _rightClickedParts);
    }

    protected String iconResource() {
        // With no arguments, String.format returns this path as written.
        return String.format("star/meshing/icons/ZipOperationIcon.png");
    }
}
