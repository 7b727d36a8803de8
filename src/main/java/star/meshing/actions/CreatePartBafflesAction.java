/*
 * Marks the selected part surfaces as a baffle. setEnabled allows the action only when at least
 * one surface is selected and none already has a baffle contact; it finds these by scanning the
 * self-contacts in the part's contact group. performAction checks whether any selected surface
 * takes part in any surface contact at all, and asks the user to confirm in that case. It then
 * hands the whole set to the simulation's PartContactManager.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

import star.common.GeometryPart;
import star.common.PartContact;
import star.common.PartContactGroup;
import star.common.PartContactManager;
import star.common.PartSurface;
import star.common.PartSurfaceContact;
import star.common.PartSurfaceContactManager;
import star.common.Simulation;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.BafflePartSurfaceContact;
import star.meshing.MeshPart;

@StarAction(display="Create Baffle", hint="Create a baffle from a non-manifold PartSurface")
public class CreatePartBafflesAction extends ActiveSimulationAction {
    @Override
    public void setEnabled(boolean value) {
        // Disabling passes straight through; enabling is decided by the selection checks below.
        if(!value) {
            super.setEnabled(value);
        }
        else {
            Collection<PartSurface> pss = lookupObjects(PartSurface.class);
            if(pss.size() > 0) {
                for(PartSurface ps : pss) {
                    // One surface that already has a baffle disables the action for the whole
                    // selection; for example, with two surfaces selected where only the second has
                    // one, the result is still false.
                    if(isPartSurfaceAlreadyParticipatingInABaffleContact(ps)) {
                        super.setEnabled(false);
                        return;
                    }
                }
            }
            else {
                // An empty selection disables the action.
                super.setEnabled(false);
                return;
            }
        }
        
        // Reached only when every selected surface is free of a baffle contact.
        super.setEnabled(true);
    }
    
    /**
     * Walks the contacts of the part's contact group and returns true on the first
     * BafflePartSurfaceContact whose first surface is ps.
     */
    private boolean isPartSurfaceAlreadyParticipatingInABaffleContact(PartSurface ps) {
        GeometryPart part = ps.getPart();
        // Requires the surface's part to be a MeshPart; any other part type throws
        // ClassCastException here.
        MeshPart mp = (MeshPart) part;
        
        PartContactGroup pcg = mp.getPartContactGroup();
        
        Collection<PartContact> contacts = pcg.getObjects();
        Iterator<PartContact> it = contacts.iterator();
        while(it.hasNext()) {
            PartContact contact = it.next();
            // Reference comparison, so only contacts joining a part to itself are searched.
            if(contact.getPart1() == contact.getPart2()) {
                // Get the surface contact manager
                PartSurfaceContactManager pscm = contact.has(PartSurfaceContactManager.class);
                if(pscm != null) {
                    // Look for a baffle contact on this surface
                    Collection<PartSurfaceContact> pscs = pscm.getObjects();
                    for(PartSurfaceContact psc : pscs) {
                        if((psc instanceof BafflePartSurfaceContact) && 
                           (psc.getPartSurface0().equals(ps))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Broader than the baffle check: it scans every contact and every surface contact type,
     * matching ps on either side.
     */
    private boolean isPartSurfaceAlreadyParticipatingInAnExistingContact(PartSurface ps) {
        GeometryPart part = ps.getPart();
        MeshPart mp = (MeshPart) part;
        
        PartContactGroup pcg = mp.getPartContactGroup();
        
        Collection<PartContact> contacts = pcg.getObjects();
        Iterator<PartContact> it = contacts.iterator();
        while(it.hasNext()) {
            PartContact contact = it.next();
            // Get the surface contact manager
            PartSurfaceContactManager pscm = contact.has(PartSurfaceContactManager.class);
            if(pscm != null) {
                // Get the surface contacts
                Collection<PartSurfaceContact> pscs = pscm.getObjects();
                for(PartSurfaceContact psc : pscs) {
                    if(psc.getPartSurface0().equals(ps) || psc.getPartSurface1().equals(ps)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Localized title and message for the confirmation shown before baffling surfaces that already
     * have contacts.
     */
    @StarField("Create Baffle")
    private static final String CREATE_BAFFLE_TITLE = Localizer.getField("CREATE_BAFFLE_TITLE");
    
    @StarField("One or more part surface has existing contacts. The result may not be suitable for meshing. Are you sure you want to proceed?")
    private static final String CREATE_BAFFLE_MESSAGE = Localizer.getField("CREATE_BAFFLE_MESSAGE");
    
    @Override
    public void performAction() {
        // Copied into a set so duplicates from the lookup are dropped before the baffle is built.
        Set<PartSurface> surfaces = new HashSet<PartSurface>(lookupObjects(PartSurface.class));
        if(surfaces.isEmpty()) {
            return;
        }
        
        boolean includesContactingSurface = false;
        // Stops at the first surface with a contact, since one is enough to require confirmation.
        for(PartSurface ps : surfaces) {
            if(isPartSurfaceAlreadyParticipatingInAnExistingContact(ps)) {
                includesContactingSurface = true;
                break;
            }
        }

        boolean proceedToMarkBaffle = true;
        if(includesContactingSurface) {
            NotifyDescriptor.Confirmation dlg = new NotifyDescriptor.Confirmation(CREATE_BAFFLE_MESSAGE,
                                                                       CREATE_BAFFLE_TITLE,
                                                                       NotifyDescriptor.OK_CANCEL_OPTION);
            // Any answer other than OK, including closing the dialog, cancels the baffle.
            proceedToMarkBaffle = false;
            if (NotifyDescriptor.OK_OPTION.equals(DialogDisplayer.getDefault().notify(dlg))) {
                proceedToMarkBaffle = true;
            }
        }
        
        if(proceedToMarkBaffle) {
            // The simulation comes from whichever surface the set yields first; the set is known
            // to be non-empty here.
            Simulation sim = surfaces.iterator().next().getSimulation();
            PartContactManager pcm = sim.getManagerManager().get(PartContactManager.class);
    
            // All selected surfaces are passed in one call.
            pcm.createBaffleFromPartSurfaces(surfaces);
        }
    }
}
