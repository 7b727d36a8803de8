/*
 * Tree node for a SurfaceCustomMeshControl that keeps a typed reference, so getCustomMeshControl
 * returns the surface-specific type.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.meshing.SurfaceCustomMeshControl;

public class SurfaceCustomMeshControlNode extends CustomMeshControlNode
{
    private SurfaceCustomMeshControl _scmc;

    public SurfaceCustomMeshControlNode(SurfaceCustomMeshControl scmc) throws IntrospectionException
    {
        super(scmc);
        _scmc = scmc;
    }

    protected SurfaceCustomMeshControl getCustomMeshControl()
    {
        return _scmc;
    }
}
