/*
 * Asks the selected TransformsManager to create a coordinate transform control when the action is
 * invoked.
 */
package star.meshing.actions;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.TransformsManager;

@StarAction(display="Create Coordinate Transform")
public class CreateCoordinateTransformAction extends ActiveSimulationAction
{
  public void performAction()
  {
    TransformsManager mgr = lookupObject(TransformsManager.class);
    mgr.createCoordinateTransformControl();
  }
}
