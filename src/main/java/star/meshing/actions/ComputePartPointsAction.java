/*
 * Opens the part-point computation dialog for the part that owns the selected PartPointManager,
 * and is enabled only when exactly one such manager is selected. When that part is not a MeshPart,
 * createDialog throws a NeoException carrying a localized message instead.
 */
package star.meshing.actions;

import star.base.neo.NeoException;
import star.common.PartPointManager;
import star.coremodule.actions.DialogAction;
import star.coremodule.ui.BasicDialog;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.MeshPart;
import star.meshing.ui.ComputePartPointsDialog;

@StarAction(display = "Compute Part Points...")
public class ComputePartPointsAction extends DialogAction
{
	
	/**
	 * Localized text shown when the manager's part is not a MeshPart.
	 */
	@StarField("This operation can only be performed on a leaf mesh part")
	private static final String ONLY_LMP_ERROR = Localizer
			.getField("ONLY_LMP_ERROR");

	@Override
	public void setEnabled(boolean b)
	{
		if (!b)
			super.setEnabled(b);
		else
		{
			super.setEnabled(lookupObjects(PartPointManager.class).size() == 1);
		}
	}

	public void performAction()
	{
		createDialog().show(getSimulationProcessObject());
	}

	/* (non-Javadoc)
	 * @see star.coremodule.actions.DialogAction#createDialog()
	 */
	@Override
	protected BasicDialog createDialog()
	{
		PartPointManager mgr = lookupObject(PartPointManager.class);
		try
		{
			// Class.cast throws ClassCastException for any part that is not a MeshPart, and the
			// catch below turns it into the localized NeoException; a null part passes the cast.
			MeshPart part = (MeshPart) MeshPart.class.cast(mgr.getPart());
			return new ComputePartPointsDialog(part);
		}
		catch (ClassCastException cce)
		{
			throw new NeoException(ONLY_LMP_ERROR);
		}
	}
}
