/*
 * Interface to read and write the points-per-circle count as a double.
 */
package star.meshing;

public interface SurfaceCurvatureNumPts {

    public void setNumPointsAroundCircle(double numPoints);

    public double getNumPointsAroundCircle();
}
