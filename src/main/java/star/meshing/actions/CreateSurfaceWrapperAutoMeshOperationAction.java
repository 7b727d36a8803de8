/*
 * Menu entry that opens the surface wrapper operation dialog on the manager and the right-clicked
 * parts held by the part-selector base action.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateOperationPartSelectorDialog;
import star.meshing.ui.CreateSurfaceWrapperAutoMeshOperationDialog;

@StarAction(display="Surface Wrapper")
public class CreateSurfaceWrapperAutoMeshOperationAction extends CreateOperationPartSelectorAction {

    @Override
    protected CreateOperationPartSelectorDialog createDialogSpecific() {
        return new CreateSurfaceWrapperAutoMeshOperationDialog(_manager, _rightClickedParts);
    }

    protected String iconResource() {
        // String.format is called without arguments, so the path is returned as is.
        return String.format("star/meshing/icons/wrapMeshOperationIcon.png");
    }
}
