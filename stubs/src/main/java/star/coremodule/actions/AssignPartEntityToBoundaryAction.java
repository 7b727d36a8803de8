// Stand-in for the host program's AssignPartEntityToBoundaryAction: sends AssignPartEntitiesToBoundaries for the selected objects.
package star.coremodule.actions;

import star.base.neo.ClientServerObject;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarAction;

@StarAction(display = "Assign to Boundary")
public class AssignPartEntityToBoundaryAction extends ActiveSimulationAction {

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && !lookupObjects(ClientServerObject.class).isEmpty());
    }

    @Override
    public void performAction() {
        NeoProperty args = new NeoProperty();
        args.put("Objects", lookupObjects(ClientServerObject.class));
        getSimulationProcessObject().getSimulation().execute("AssignPartEntitiesToBoundaries", args);
    }
}
