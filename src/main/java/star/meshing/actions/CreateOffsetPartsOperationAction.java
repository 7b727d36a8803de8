/*
 * Offset action for the part-selector flow; unlike its siblings, it loads its icon from the
 * surface tools icon package.
 */
package star.meshing.actions;

import star.locale.annotation.StarAction;
import star.meshing.ui.CreateOffsetPartsOperationDialog;
import star.meshing.ui.CreateOperationPartSelectorDialog;

@StarAction(display = "Offset")
public class CreateOffsetPartsOperationAction extends CreateOperationPartSelectorAction {

  @Override
  protected CreateOperationPartSelectorDialog createDialogSpecific() {
    // _manager and _rightClickedParts are filled by the base createDialog before this runs.
    return new CreateOffsetPartsOperationDialog(_manager, _rightClickedParts);
  }

  @Override
  protected String iconResource() {
    return String.format("star/surfacetools/icons/OffsetPartsOperationIcon.png");
  }
}
