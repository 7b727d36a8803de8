/*
 * Asks the selected CustomMeshControlManager to create a curve mesh control when the action is
 * invoked.
 */
package star.meshing.actions;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.CustomMeshControlManager;

@StarAction(display = "Curve Control")
public class CreateCurveCustomMeshControlAction extends ActiveSimulationAction
{
	public void performAction()
	{
		CustomMeshControlManager mgr = lookupObject(CustomMeshControlManager.class);
		mgr.createCurveControl();
	}
}
