/*
 * Tree node for the current description source of a mesh part, built on
 * MeshPartDescriptionSourceNode. Its context menu holds exactly two actions: starting part surface
 * mesh repair and exporting the mesh part. A protected constructor also passes a manager object
 * through to the base node.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.util.actions.SystemAction;

import star.base.neo.ClientServerObject;
import star.meshing.CurrentDescriptionSource;
import star.meshing.actions.ExportMeshPartAction;
import star.meshing.actions.StartPartSurfaceMeshRepairAction;

public class CurrentDescriptionSourceNode extends MeshPartDescriptionSourceNode
{

    public CurrentDescriptionSourceNode(CurrentDescriptionSource src) throws IntrospectionException
    {
        super(src);
    }

    @Override
    protected SystemAction[] createActions()
    {
        return new SystemAction[] {
            SystemAction.get(StartPartSurfaceMeshRepairAction.class),
            SystemAction.get(ExportMeshPartAction.class),
        };
    }

    protected CurrentDescriptionSourceNode(CurrentDescriptionSource src, ClientServerObject manager) throws IntrospectionException
    {
        super(src, manager);
    }

}
