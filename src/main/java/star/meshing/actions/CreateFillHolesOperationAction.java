/*
 * Supplies the fill-holes operation dialog to the shared part-selector action base, built from the
 * inherited _manager and _rightClickedParts fields.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateFillHolesOperationDialog;
import star.meshing.ui.CreateOperationPartSelectorDialog;

@StarAction(display = "Fill Holes")
public class CreateFillHolesOperationAction extends CreateOperationPartSelectorAction
{
  @Override
  protected CreateOperationPartSelectorDialog createDialogSpecific()
  {
    return new CreateFillHolesOperationDialog(_manager, _rightClickedParts);
  }

  protected String iconResource()
  {
    return String.format("star/meshing/icons/FillHoleOperationIcon.png");
  }
}
