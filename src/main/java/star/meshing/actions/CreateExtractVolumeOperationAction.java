/*
 * Supplies the extract-volume operation dialog to the shared part-selector action base, building
 * it from the inherited _manager and _rightClickedParts fields.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateExtractVolumeOperationDialog;
import star.meshing.ui.CreateOperationPartSelectorDialog;

@StarAction(display = "Extract Volume")
public class CreateExtractVolumeOperationAction extends CreateOperationPartSelectorAction
{
  @Override
  protected CreateOperationPartSelectorDialog createDialogSpecific()
  {
    return new CreateExtractVolumeOperationDialog(_manager, _rightClickedParts);
  }

  protected String iconResource()
  {
    return String.format("star/meshing/icons/ExtractVOIOperationIcon.png");
  }
}
