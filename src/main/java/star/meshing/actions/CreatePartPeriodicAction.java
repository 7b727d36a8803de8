/*
 * Creates a periodic contact between two selected part surfaces through the simulation's
 * PartContactManager, then passes the resulting surface contacts on for selection.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.Iterator;

import star.common.PartContactManager;
import star.common.PartSurface;
import star.common.PartSurfaceContact;
import star.common.Simulation;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;

@StarAction(display="Create Periodic", hint="Create a new periodic between two part surfaces")
public class CreatePartPeriodicAction extends ActiveSimulationAction {

    @Override
    public void setEnabled(boolean value) {
        if(!value) {
            super.setEnabled(value);
        }
        else {
            // Enabled only when exactly two surfaces are selected, the pair that performAction
            // takes.
            super.setEnabled(lookupObjects(PartSurface.class).size() == 2);
        }
    }

    @Override
    public void performAction() {
        Collection<PartSurface> surfs = lookupObjects(PartSurface.class);
        if(surfs.isEmpty()) {
            return;
        }

        Iterator<PartSurface> psit = surfs.iterator();

        // The surfaces are taken in the collection's iteration order, the first as psa and the
        // second as psb.
        PartSurface psa = psit.next();
        PartSurface psb = psit.next();

        Simulation sim = psa.getSimulation();
        // The manager comes from psa's simulation.
        PartContactManager pcm = sim.getManagerManager().get(PartContactManager.class);

        // we now have 2 part surfaces, create a new periodic
        Collection<PartSurfaceContact> pscs = pcm.createPeriodic(psa, psb);
        ActionUtilities.selectObjectsAfterExecution(pscs);
    }
}
