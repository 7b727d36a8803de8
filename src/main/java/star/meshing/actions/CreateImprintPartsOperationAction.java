/*
 * Imprint action for mesh operations, which plugs the imprint dialog and icon into the shared
 * part-selector action flow.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateImprintPartsOperationDialog;
import star.meshing.ui.CreateOperationPartSelectorDialog;

@StarAction(display = "Imprint")
public class CreateImprintPartsOperationAction extends CreateOperationPartSelectorAction {

  @Override
  protected CreateOperationPartSelectorDialog createDialogSpecific() {
    // Runs only after the base createDialog has set _manager and _rightClickedParts.
    return new CreateImprintPartsOperationDialog(_manager, _rightClickedParts);
  }

  @Override
  protected String iconResource() {
    return String.format("star/meshing/icons/ImprintOperationIcon.png");
  }
}
