/*
 * Intersect action for mesh operations, supplying its dialog and icon to the shared part-selector
 * action, which resolves the manager and parts first.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateIntersectPartsOperationDialog;
import star.meshing.ui.CreateOperationPartSelectorDialog;

@StarAction(display = "Intersect")
public class CreateIntersectPartsOperationAction extends CreateOperationPartSelectorAction {

  @Override
  protected CreateOperationPartSelectorDialog createDialogSpecific() {
    return new CreateIntersectPartsOperationDialog(_manager, _rightClickedParts);
  }

  @Override
  protected String iconResource() {

    // With no format arguments, the path comes back as written.
    return String.format("star/meshing/icons/IntersectOperationIcon.png");
  }
}
