/*
 * Supplies the circular-pattern operation dialog to the shared part-selector action base, built
 * from the inherited _manager and _rightClickedParts fields.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateCircularPatternOperationDialog;

@StarAction(display = "Circular Pattern")
public class CreateCircularPatternOperationAction extends CreateOperationPartSelectorAction
{
  @Override
  protected CreateCircularPatternOperationDialog createDialogSpecific()
  {
    return new CreateCircularPatternOperationDialog(_manager, _rightClickedParts);
  }
  protected String iconResource()
  {
    return String.format("star/meshing/icons/CircularPatternOperationIcon.png");
  }
}
