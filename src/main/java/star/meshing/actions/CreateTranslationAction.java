/*
 * Menu action that takes the transforms manager from the current selection and asks it to create a
 * translation control.
 */
package star.meshing.actions;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.TransformsManager;

@StarAction(display="Create Translation")
public class CreateTranslationAction extends ActiveSimulationAction {

    public void performAction() {
        TransformsManager tMgr = lookupObject(TransformsManager.class);
        tMgr.createTranslationControl();
    }
}
