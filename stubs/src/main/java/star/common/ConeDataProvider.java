// Stand-in for the host program's ConeDataProvider: an object that gives a cone shape's data.
package star.common;

public interface ConeDataProvider {

    Coordinate getStartCoordinate();

    Coordinate getEndCoordinate();

    ScalarPhysicalQuantity getStartRadius();

    ScalarPhysicalQuantity getEndRadius();
}
