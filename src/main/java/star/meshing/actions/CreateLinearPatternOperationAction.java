/*
 * Linear Pattern action, which narrows the dialog return type to the linear pattern dialog while
 * reusing the shared part-selector flow.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateLinearPatternOperationDialog;

@StarAction(display = "Linear Pattern")
public class CreateLinearPatternOperationAction extends CreateOperationPartSelectorAction {

  @Override
  protected CreateLinearPatternOperationDialog createDialogSpecific() {
    // Receives the manager and parts captured by the base createDialog.
    return new CreateLinearPatternOperationDialog(_manager, _rightClickedParts);
  }

  @Override
  protected String iconResource() {
    return String.format("star/meshing/icons/LinearPatternOperationIcon.png");
  }
}
