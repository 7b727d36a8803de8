/*
 * Thin holder that returns its owning SurfaceProximity's search ceiling quantity and keeps no
 * value of its own.
 */
package star.meshing;

import star.common.ScalarPhysicalQuantity;

public class SurfaceSearchCeiling
{
    private SurfaceProximity _proximity = null;

    public SurfaceSearchCeiling(SurfaceProximity proximity)
    {
        _proximity = proximity;
    }

    public ScalarPhysicalQuantity getSearchCeiling()
    {
        return _proximity.getSearchCeilingValue();
    }
}
