/*
 * Menu entry that opens the unite operation dialog on the manager and the right-clicked parts held
 * by the part-selector base action.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateOperationPartSelectorDialog;
import star.meshing.ui.CreateUnitePartsOperationDialog;

@StarAction(display="Unite")
public class CreateUnitePartsOperationAction extends CreateOperationPartSelectorAction {

    @Override
    protected CreateOperationPartSelectorDialog createDialogSpecific() {
        return new CreateUnitePartsOperationDialog(_manager, _rightClickedParts);
    }

    protected String iconResource() {
        // String.format with no arguments leaves the path unchanged.
        return String.format("star/meshing/icons/UniteOperationIcon.png");
    }
}
