/*
 * Submenu that groups the meshing operation actions. getActions builds its entries on each call in
 * a fixed order: automated mesh, 2D badging, 2D and shell automated mesh, then the extruder,
 * directed and gas turbine meshers, and finally volume mesh pattern. The extruder, directed and
 * gas turbine entries come from other modules and are resolved by class name through Instantiator.
 */
package star.meshing.actions;

import java.util.LinkedList;

import org.openide.util.actions.SystemAction;

import star.base.neo.Instantiator;
import star.coremodule.actions.SubMenuAction;
import star.locale.annotation.StarAction;

@StarAction(display="Mesh")
public class CreateVolumeMeshingOperationAction extends SubMenuAction {

    public boolean useIcon() {
        return true;
    }
    
    public SystemAction[] getActions() {
        LinkedList<SystemAction> acts = new LinkedList<>();
        acts.add(SystemAction.get(CreateAutoMeshOperationAction.class));
        acts.add(SystemAction.get(CreatePrepareFor2dOperationAction.class));
        acts.add(SystemAction.get(CreateAutoMeshOperation2dAction.class));
        acts.add(SystemAction.get(CreateAutoMeshOperationShellAction.class));
        // These three actions are loaded by name, so this package has no compile-time reference to
        // the extruder, swept mesher or gas turbine modules.
        acts.add(SystemAction.get(Instantiator.createClass("star.extruder.actions.CreateVolumeExtruderOperationAction")));
        acts.add(SystemAction.get(Instantiator.createClass("star.sweptmesher.actions.CreateDirectedMeshOperationAction")));
        acts.add(SystemAction.get(Instantiator.createClass("star.gasturbine.actions.CreateGasTurbineMeshOperationAction")));
        acts.add(SystemAction.get(CreateVolumePatternOperationAction.class));
        // Passing an empty array lets toArray size and type the result itself.
        return acts.toArray(new SystemAction[0]);
    }
}
