/*
 * Opens a dialog listing the parts the selected automated mesh operation will mesh. The action is
 * enabled only while exactly one AutoMeshOperation is selected, so the single lookup in
 * performAction has one to find.
 */
package star.meshing.actions;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.AutoMeshOperation;
import star.meshing.ui.MeshOperationShowPartsNeedMeshingDialog;

/**
 * Shows the parts to be meshed by the selected automated mesh operation.
 */
@StarAction(display = "Show Parts to be Meshed")
public class MeshOperationShowPartsNeedMeshingAction extends ActiveSimulationAction
{
  @Override
  public void setEnabled(boolean value)
  {
    super.setEnabled(value && lookupObjects(AutoMeshOperation.class).size()==1);
  }

  /**
   * Performs the action.
   */
  public void performAction()
  {
    MeshOperationShowPartsNeedMeshingDialog dlg = null;
    dlg = new MeshOperationShowPartsNeedMeshingDialog(lookupObject(AutoMeshOperation.class));
    dlg.show(getSimulationProcessObject());
  }
}
