/*
 * Opens the part-curve creation dialog for the mesh part that owns the selected PartCurveManager;
 * the action is enabled only when exactly one such manager is selected.
 */
package star.meshing.actions;

import star.common.PartCurveManager;
import star.coremodule.actions.DialogAction;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.MeshPart;
import star.meshing.ui.CreatePartCurvesDialog;

@StarAction(display = "Compute Part Curves...")
public class ComputePartCurvesAction extends DialogAction
{

	@Override
	public void setEnabled(boolean b)
	{
		if (!b)
			super.setEnabled(b);
		else
		{
			super.setEnabled(lookupObjects(PartCurveManager.class).size()==1);
		}
	}

	public void performAction()
	{
		createDialog().show(getSimulationProcessObject());
	}

	@Override
	protected BasicDialog createDialog()
	{
		PartCurveManager mgr = lookupObject(PartCurveManager.class);
		// The manager's part is cast to MeshPart, the type the dialog takes.
		MeshPart part = (MeshPart) mgr.getPart();
		return new CreatePartCurvesDialog(part);
	}
}
