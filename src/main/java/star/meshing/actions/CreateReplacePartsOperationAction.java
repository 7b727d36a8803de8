/*
 * Menu entry that opens the replace-parts operation dialog on the manager and the right-clicked
 * parts held by the part-selector base action.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateOperationPartSelectorDialog;
import star.meshing.ui.CreateReplacePartsOperationDialog;

@StarAction(display="Replace Part")
public class CreateReplacePartsOperationAction extends CreateOperationPartSelectorAction {

    @Override
    protected CreateOperationPartSelectorDialog createDialogSpecific() {
        return new CreateReplacePartsOperationDialog(_manager, _rightClickedParts);
    }

    protected String iconResource() {
        // String.format without arguments leaves the path as written.
        return String.format("star/meshing/icons/replaceMesh.png");
    }
}
