package star.meshing.actions;

import star.coremodule.actions.DialogAction;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.PartCurvesCreatorControlsManager;
import star.meshing.ui.ReorderPartCurvesCreatorControlDialog;

/**
 * Action for reordering controls on PartCurvesCreator nodes with a dialog interface.
 */
@StarAction(display = "Reorder...")
public class ReorderPartCurvesCreatorControlAction extends DialogAction {

	// ==============================================================
	// Protected Methods
	// ==============================================================

	/**
	 * Creates the dialog.
	 */
	
	protected BasicDialog createDialog() {
		// The manager is not null-checked here; setEnabled only enables the action once a manager
		// was found.
		PartCurvesCreatorControlsManager controlManager = 
                        (PartCurvesCreatorControlsManager) lookupObject(PartCurvesCreatorControlsManager.class);
		return new ReorderPartCurvesCreatorControlDialog(controlManager);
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
			PartCurvesCreatorControlsManager manager = 
                                (PartCurvesCreatorControlsManager) lookupObject(PartCurvesCreatorControlsManager.class);
			if (manager == null) {
				// This re-enters with false and takes the first branch, so it does not recurse
				// further.
				setEnabled(false);
			} else {
				// Enabled only if there are more than 1 controls
				super.setEnabled(manager.getChildrenCount() > 1);
			}
		}
	}
}
