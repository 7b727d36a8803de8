/*
 * Tree node for a RepeatingMeshesOptions object that only passes the object to StarUpdateNode.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.common.ui.StarUpdateNode;
import star.meshing.RepeatingMeshesOptions;

public class RepeatingMeshesOptionsNode extends StarUpdateNode
{
    public RepeatingMeshesOptionsNode(RepeatingMeshesOptions rmo) throws IntrospectionException
    {
        super(rmo);
    }
}
