package star.meshing.actions;

import star.coremodule.actions.DialogAction;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.PartPrioritySetManager;
import star.meshing.ui.ReorderPartPriorityDialog;

/**
 * Action for reordering parts priority set with a dialog interface.
 */
@StarAction(display = "Reorder")
public class ReorderPartPriorityAction extends DialogAction {
	// ==============================================================
	// Protected Methods
	// ==============================================================

	/**
	 * Creates the dialog.
	 */
	protected BasicDialog createDialog() {
		// The manager is not null-checked here; setEnabled only enables the action once a manager
		// was found.
		PartPrioritySetManager manager = (PartPrioritySetManager) lookupObject(PartPrioritySetManager.class);
		return new ReorderPartPriorityDialog(manager);
	}

	// ==============================================================
	// Overridden Methods
	// ==============================================================

	/**
	 * Enables the action.
	 */
	public void setEnabled(boolean enabled) {
		// Disabling skips the lookup.
		if (!enabled) {
			super.setEnabled(enabled);
		} else {
			PartPrioritySetManager manager = (PartPrioritySetManager) lookupObject(PartPrioritySetManager.class);
			if (manager == null) {
				// This re-enters with false and takes the first branch, so it does not recurse
				// further.
				setEnabled(false);
			} else {
				// Enabled only if there are more than 1 priority sets
				super.setEnabled(manager.getChildrenCount() > 1);
			}
		}
	}
}
