// Stand-in for the host program's CylinderDataProvider: an object that gives a cylinder shape's data.
package star.common;

public interface CylinderDataProvider {

    Coordinate getStartCoordinate();

    Coordinate getEndCoordinate();

    ScalarPhysicalQuantity getRadius();
}
