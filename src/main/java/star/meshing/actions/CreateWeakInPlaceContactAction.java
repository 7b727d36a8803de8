/*
 * Creates weak in-place contacts between the selected part surfaces. setEnabled allows the action
 * only when exactly two part surfaces are selected. performAction reaches the simulation through
 * the first selected surface and gets the part contact manager from it. That manager then builds
 * contacts from the whole selection, and the new contacts are selected afterwards.
 */
package star.meshing.actions;

import java.util.Collection;

import star.common.PartContactManager;
import star.common.PartSurface;
import star.common.PartSurfaceContact;
import star.common.Simulation;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;

@StarAction(
        display = "Create Weak In-Place Contact",
        hint = "Create weak in-place contacts between part surfaces"
)
public class CreateWeakInPlaceContactAction extends ActiveSimulationAction {

    @Override
    public void setEnabled(boolean value) {
        if (!value) {
            super.setEnabled(value); //Always override if false
        } else {
            // A true request is refused unless the selection holds exactly two part surfaces; with
            // one or three the action stays disabled.
            if (lookupObjects(PartSurface.class).size() != 2) {
                super.setEnabled(false);
                return;
            }

            super.setEnabled(true);
        }
    }
    
    public void performAction() {
        Collection<PartSurface> pss = lookupObjects(PartSurface.class);

        // An empty selection returns at once, because the simulation is taken from the first
        // surface.
        if (pss.isEmpty()) {
            return;
        }

        Simulation sim = pss.iterator().next().getSimulation();

        PartContactManager pcm = sim.getManagerManager().get(PartContactManager.class);

        Collection<PartSurfaceContact> pscs = pcm.createWeakInPlaceContact(pss);
        // Selects the created contacts once execution finishes, so the user sees the result.
        ActionUtilities.selectObjectsAfterExecution(pscs);
    }
}
