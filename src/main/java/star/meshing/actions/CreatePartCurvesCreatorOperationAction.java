/*
 * Part Curve Creator action, which builds its dialog from the manager and parts the base
 * createDialog has already resolved, with an icon from the core module package.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateOperationPartSelectorDialog;
import star.meshing.ui.CreatePartCurvesCreatorOperationDialog;

@StarAction(display="Part Curve Creator")
public class CreatePartCurvesCreatorOperationAction extends CreateOperationPartSelectorAction {

    @Override
    protected CreateOperationPartSelectorDialog createDialogSpecific() {
        return new CreatePartCurvesCreatorOperationDialog(_manager, _rightClickedParts);
    }
    
    @Override
    protected String iconResource() {
        return String.format("star/coremodule/icons/PartCurvesCreatorOperationIcon.png");
    }
}
