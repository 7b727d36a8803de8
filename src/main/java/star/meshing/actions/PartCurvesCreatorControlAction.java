/*
 * Asks the PartCurvesCreatorControlsManager found in the current selection to create a part curve
 * control; the lookup result is used directly, so the action relies on such a manager being
 * selected.
 */
package star.meshing.actions;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.PartCurvesCreatorControlsManager;

@StarAction(display = "Create Part Curve Control")
public class PartCurvesCreatorControlAction extends ActiveSimulationAction{

  public void performAction(){
    PartCurvesCreatorControlsManager man = (PartCurvesCreatorControlsManager) lookupObject(PartCurvesCreatorControlsManager.class);
    man.PartCurvesCreatorControl();
  }
}
