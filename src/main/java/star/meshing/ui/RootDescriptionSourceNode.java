/*
 * Tree node for a RootDescriptionSource that offers only two actions, surface mesh repair and mesh
 * part export.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.util.actions.SystemAction;

import star.base.neo.ClientServerObject;
import star.meshing.RootDescriptionSource;
import star.meshing.actions.ExportMeshPartAction;
import star.meshing.actions.StartPartSurfaceMeshRepairAction;

public class RootDescriptionSourceNode extends MeshPartDescriptionSourceNode
{
    public RootDescriptionSourceNode(RootDescriptionSource src)
            throws IntrospectionException
    {
        super(src);
    }

    @Override
    protected SystemAction[] createActions()
    {
        // This replaces the inherited action list; the order here, repair then export, is the menu
        // order.
        return new SystemAction[]{
                    SystemAction.get(StartPartSurfaceMeshRepairAction.class),
                    SystemAction.get(ExportMeshPartAction.class),};
    }

    /**
     * The protected constructor lets subclasses pass an extra manager object to the base node.
     */
    protected RootDescriptionSourceNode(RootDescriptionSource src,
            ClientServerObject manager) throws IntrospectionException
    {
        super(src, manager);
    }
}
