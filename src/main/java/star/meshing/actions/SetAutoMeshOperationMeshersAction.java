/*
 * Opens a dialog for choosing the meshers of an automated mesh operation. The selection can be
 * either an AutoMesherManager, whose parent is the mesh operation, or the AutoMeshOperation
 * itself. In both setEnabled and performAction, a selected manager takes precedence over a
 * selected operation.
 */
package star.meshing.actions;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.AutoMeshBase;
import star.meshing.AutoMeshOperation;
import star.meshing.AutoMesherManager;
import star.meshing.ui.SetAutoMeshOperationMeshersDialog;

@StarAction(display = "Select Meshers...")
public class SetAutoMeshOperationMeshersAction extends ActiveSimulationAction {

	// ----------------------------------------------------------------------------
	// Overloaded ActiveSimulationAction Methods
	// ----------------------------------------------------------------------------
	public void setEnabled(boolean value) {
		if (!value)
			super.setEnabled(false);
		else {
			// When any manager is selected, exactly one must be; otherwise exactly one
			// AutoMeshOperation must be selected.
			if (!lookupObjects(AutoMesherManager.class).isEmpty())
				super.setEnabled((lookupObjects(AutoMesherManager.class).size() == 1));
			else
				super.setEnabled((lookupObjects(AutoMeshOperation.class).size() == 1));
		}
	}

	// --------------------------------------------------------------------------------
	public void performAction() {
		SetAutoMeshOperationMeshersDialog dlg = null;
		// The manager's parent is cast to AutoMeshBase, so that parent must be of that type.
		if (!lookupObjects(AutoMesherManager.class).isEmpty())
			dlg = new SetAutoMeshOperationMeshersDialog(
					(AutoMeshBase) ((AutoMesherManager) lookupObject(AutoMesherManager.class)).getParent());
		else
			dlg = new SetAutoMeshOperationMeshersDialog((AutoMeshBase) lookupObject(AutoMeshOperation.class));

		dlg.show(getSimulationProcessObject());
	}
}
