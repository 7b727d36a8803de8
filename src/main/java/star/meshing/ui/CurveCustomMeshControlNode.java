/*
 * Node for a curve custom mesh control that keeps its own typed reference, so getCustomMeshControl
 * returns a CurveCustomMeshControl without a cast.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.meshing.CurveCustomMeshControl;

public class CurveCustomMeshControlNode extends CustomMeshControlNode
{
    private CurveCustomMeshControl _ccmc;

    public CurveCustomMeshControlNode(CurveCustomMeshControl scmc) throws IntrospectionException
    {
        super(scmc);
        _ccmc = scmc;
    }

    protected CurveCustomMeshControl getCustomMeshControl()
    {
        return _ccmc;
    }
}
