// Stand-in for the host program's ShapeDataProvider: an object that gives a simple shape's data.
package star.common;

public interface ShapeDataProvider {
}
