/*
 * Creates a motion control by asking the TransformsManager found through the action's lookup; this
 * class does not override enablement.
 */
package star.meshing.actions;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.TransformsManager;

@StarAction(display = "Create Motion Control")
public class CreateMotionControlAction extends ActiveSimulationAction {

  @Override
  public void performAction() {
    ((TransformsManager) lookupObject(TransformsManager.class)).createMotionControl();
  }
}
