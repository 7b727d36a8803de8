// Stand-in for the host program's ShapeDataProvider: an object that gives a simple shape's data.
package star.common;

public interface ShapeDataProvider {

    /** Told by the scene whether the shape's editor shows in it. */
    void setShowingEditor(boolean showing);
}
