/*
 * Supplies the bounded-shape operation dialog to the shared part-selector action base, building it
 * from the inherited _manager and _rightClickedParts fields.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateBoundedShapeOperationDialog;
import star.meshing.ui.CreateOperationPartSelectorDialog;

@StarAction(display = "Bounded Shape")
public class CreateBoundedShapeOperationAction extends CreateOperationPartSelectorAction
{
  @Override
  protected CreateOperationPartSelectorDialog createDialogSpecific()
  {
    return new CreateBoundedShapeOperationDialog(_manager, _rightClickedParts);
  }

  protected String iconResource()
  {
    return String.format("star/meshing/icons/BoundedShapeCreationOperationIcon.png");
  }
}
