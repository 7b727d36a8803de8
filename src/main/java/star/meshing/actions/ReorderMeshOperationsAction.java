package star.meshing.actions;

import star.coremodule.actions.DialogAction;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.MeshOperationManager;
import star.meshing.ui.ReorderMeshOperationsDialog;

/**
 * Action for reordering mesh operations with a dialog interface.
 */
@StarAction(display = "Reorder...")
public class ReorderMeshOperationsAction extends DialogAction {

	// ==============================================================
	// Protected Methods
	// ==============================================================

	/**
	 * Creates the dialog.
	 */
	protected BasicDialog createDialog() {
		// The manager is not null-checked here; setEnabled only enables the action once a manager
		// was found.
		MeshOperationManager manager = (MeshOperationManager) lookupObject(MeshOperationManager.class);
		return new ReorderMeshOperationsDialog(manager);
	}

	// ==============================================================
	// Overridden Methods
	// ==============================================================

	/**
	 * Enables the action.
	 */
	public void setEnabled(boolean enabled) {
		// Disabling skips the lookup.
		if (enabled == false) {
			super.setEnabled(enabled);
		} else {
			MeshOperationManager manager = (MeshOperationManager) lookupObject(MeshOperationManager.class);
			if (manager == null) {
				// This re-enters with false, which takes the first branch, so there is no loop.
				setEnabled(false);
			} else {
				// Enabled only if there are more than 1 operations
				super.setEnabled(manager.getChildrenCount() > 1);
			}
		}
	}
}
