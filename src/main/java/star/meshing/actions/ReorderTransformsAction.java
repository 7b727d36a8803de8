package star.meshing.actions;

import star.coremodule.actions.DialogAction;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.TransformsManager;
import star.meshing.ui.ReorderTransformsDialog;

/**
 * The action is used to reorder Transform Nodes
 */
@StarAction(display = "Reorder...")
public class ReorderTransformsAction extends DialogAction {

	// ==============================================================
	// Protected Methods
	// ==============================================================

	/**
	 * Creates the dialog.
	 */
	protected BasicDialog createDialog() {
		// The manager is not null-checked here; setEnabled only enables the action once a manager
		// was found.
		TransformsManager manager = (TransformsManager) lookupObject(TransformsManager.class);
		return new ReorderTransformsDialog(manager);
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
			TransformsManager manager = (TransformsManager) lookupObject(TransformsManager.class);
			if (manager == null) {
				// This re-enters with false and takes the first branch, so it does not recurse
				// further.
				setEnabled(false);
			} else {
				// Enabled only if there are more than 1 transforms
				super.setEnabled(manager.getChildrenCount() > 1);
			}
		}
	}
}
