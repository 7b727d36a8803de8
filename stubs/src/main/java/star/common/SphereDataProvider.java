// Stand-in for the host program's SphereDataProvider: an object that gives a sphere shape's data.
package star.common;

public interface SphereDataProvider {

    Coordinate getOrigin();

    ScalarPhysicalQuantity getRadius();
}
