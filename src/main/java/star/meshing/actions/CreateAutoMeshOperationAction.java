/*
 * Supplies the automated-mesh dialog to the shared part-selector action base, building it from the
 * inherited _manager and _rightClickedParts fields.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateAutoMeshOperationDialog;
import star.meshing.ui.CreateOperationPartSelectorDialog;

@StarAction(display = "Automated Mesh")
public class CreateAutoMeshOperationAction extends CreateOperationPartSelectorAction
{
  @Override
  protected CreateOperationPartSelectorDialog createDialogSpecific()
  {
    return new CreateAutoMeshOperationDialog(_manager, _rightClickedParts);
  }

  protected String iconResource()
  {
    return String.format("star/meshing/icons/autoMeshOperationIcon.png");
  }
}
