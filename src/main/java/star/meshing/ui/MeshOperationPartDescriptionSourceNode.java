/*
 * Presents a mesh operation's part description source as a node. It reuses the generic
 * description-source node for its name, listener and clipboard behaviour. It replaces the context
 * menu with a fixed list of three actions: surface repair, export and delete. The node can always
 * be deleted, and deleting it removes the source through its manager.
 */
package star.meshing.ui;

import java.util.Arrays;
import java.util.List;

import org.openide.actions.DeleteAction;
import org.openide.util.actions.SystemAction;

import star.meshing.MeshOperationPartDescriptionSource;
import star.meshing.actions.ExportMeshPartAction;
import star.meshing.actions.StartPartSurfaceMeshRepairAction;

public class MeshOperationPartDescriptionSourceNode extends MeshPartDescriptionSourceNode {
    
    //-----------------------------------------------------------------------------------------
    public MeshOperationPartDescriptionSourceNode( MeshOperationPartDescriptionSource src )
        throws java.beans.IntrospectionException
    {
        // The superclass keeps its own private _source; the subclass field is a separate field and
        // must be assigned here for destroy to work.
        super(src);
        _source = src;
    }    
    
    //-----------------------------------------------------------------------------------------
    protected SystemAction[] createActions() {                      
        // Fixed menu: it does not use getManipulationActions, so overriding that method alone does
        // not change this list.
        return new SystemAction[] {
            SystemAction.get(StartPartSurfaceMeshRepairAction.class),            
            SystemAction.get(ExportMeshPartAction.class),
            SystemAction.get(DeleteAction.class)
        };
    }
    
    //-----------------------------------------------------------------------------------------
    protected List<SystemAction> getManipulationActions() {
       // Arrays.asList returns a fixed-size list, so callers cannot add to or remove from it.
       return Arrays.asList( new SystemAction[] {
            SystemAction.get(StartPartSurfaceMeshRepairAction.class)
        });
    }   
    
    //-----------------------------------------------------------------------------------------
    @Override
    public boolean canDestroy() {
        // Unlike MeshOperationNode, this node does not check for dependents.
        return true;
    }
    
    //-----------------------------------------------------------------------------------------
    @Override
    public void destroy() {
        // Uses the subclass field set in the constructor.
        _source.getManager().remove(_source);
    }   
    
    //-----------------------------------------------------------------------------------------
    MeshOperationPartDescriptionSource     _source;
}
