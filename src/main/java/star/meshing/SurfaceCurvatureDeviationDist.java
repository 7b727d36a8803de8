/*
 * Interface for the deviation-distance quantity and the maximum points-per-circle setter.
 */
package star.meshing;

import star.common.ScalarPhysicalQuantity;

public interface SurfaceCurvatureDeviationDist {

    public ScalarPhysicalQuantity getCurvatureDeviationDistance();

    public void setMaxNumPointsAroundCircle(double maxNumPointsAroundCircle);
}
