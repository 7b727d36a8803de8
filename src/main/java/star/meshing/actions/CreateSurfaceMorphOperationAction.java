/*
 * Menu entry that opens the surface morph operation dialog on the manager and right-clicked parts
 * held by the part-selector base action.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateOperationPartSelectorDialog;
import star.meshing.ui.CreateSurfaceMorphOperationDialog;

@StarAction(display="Morph Surface Mesh")
public class CreateSurfaceMorphOperationAction extends CreateOperationPartSelectorAction {

    @Override
    protected CreateOperationPartSelectorDialog createDialogSpecific() {
        return new CreateSurfaceMorphOperationDialog(_manager, _rightClickedParts);
    }

    protected String iconResource() {
        // String.format with no arguments gives back this path as written.
        return String.format("star/meshing/icons/SurfaceMorphIcon.png");
    }
}
