/*
 * Tree node for a SurfaceSize, passed as both constructor arguments, adding no behaviour of its
 * own.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.SurfaceSize;

/**
 * Node that renders SurfaceSize objs.
 *
 */
public class SurfaceSizeNode extends ClientServerObjectNode
{

    public SurfaceSizeNode(SurfaceSize aSurfaceSize) throws IntrospectionException
    {
        super(aSurfaceSize, aSurfaceSize);
    }

}
