/*
 * Node for a part periodic transform; the same object is passed as both constructor arguments of
 * ClientServerObjectNode.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.PartPeriodicTransform;

public class PartPeriodicTransformNode extends ClientServerObjectNode
{
    public PartPeriodicTransformNode( PartPeriodicTransform x )
        throws IntrospectionException
    {
        super( x, x );
    }
}
