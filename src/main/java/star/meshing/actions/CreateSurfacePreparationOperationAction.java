/*
 * Submenu that groups the surface preparation operation actions. getActions builds its entries
 * fresh on each call, in a fixed order running from surface wrapper to surface morph. Most entries
 * refer to action classes in this package directly, while the extruder entry is resolved by class
 * name at run time.
 */
package star.meshing.actions;

import java.util.LinkedList;

import org.openide.util.actions.SystemAction;

import star.base.neo.Instantiator;
import star.coremodule.actions.SubMenuAction;
import star.locale.annotation.StarAction;

@StarAction(display="Surface Preparation")
public class CreateSurfacePreparationOperationAction extends SubMenuAction {

    /**
     * Returning true asks the submenu to show an icon.
     */
    public boolean useIcon() {
        return true;
    }
    
    public SystemAction[] getActions() {
        LinkedList<SystemAction> acts = new LinkedList<>();
        acts.add(SystemAction.get(CreateSurfaceWrapperAutoMeshOperationAction.class));
        acts.add(SystemAction.get(CreateFillHolesOperationAction.class));
        acts.add(SystemAction.get(CreateExtractVolumeOperationAction.class));
        // Loading the extruder action by name through Instantiator keeps this package free of a
        // compile-time reference to the extruder module.
        acts.add(SystemAction.get(Instantiator.createClass("star.extruder.actions.CreateSurfaceExtruderOperationAction")));
        acts.add(SystemAction.get(CreateTransformPartsOperationAction.class));
        acts.add(SystemAction.get(CreateReplacePartsOperationAction.class));
        acts.add(SystemAction.get(CreateZipOperationAction.class));
        acts.add(SystemAction.get(CreateWeakContactOperationAction.class));
        acts.add(SystemAction.get(CreateLinearPatternOperationAction.class));
        acts.add(SystemAction.get(CreateCircularPatternOperationAction.class));
        acts.add(SystemAction.get(CreateOffsetPartsOperationAction.class));
        acts.add(SystemAction.get(CreatePartCurvesCreatorOperationAction.class));
        acts.add(SystemAction.get(CreateSurfaceMorphOperationAction.class));
        // A zero-length array argument lets toArray allocate an array of the right size and
        // element type.
        return acts.toArray(new SystemAction[0]);
    }
}
