// Stand-in for the host program's DuplicatePartsAction: sends DuplicateParts for the selected parts.
package star.coremodule.actions;

import star.base.neo.NeoProperty;
import star.common.GeometryPart;
import star.locale.annotation.StarAction;

@StarAction(display = "Duplicate")
public class DuplicatePartsAction extends ActiveSimulationAction {

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && !lookupObjects(GeometryPart.class).isEmpty());
    }

    @Override
    public void performAction() {
        NeoProperty args = new NeoProperty();
        args.put("Objects", lookupObjects(GeometryPart.class));
        getSimulationProcessObject().getSimulation().execute("DuplicateParts", args);
    }
}
