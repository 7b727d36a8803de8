// Stand-in for the host program's BlockDataProvider: an object that gives a block shape's data.
package star.common;

public interface BlockDataProvider {

    Coordinate getCorner1();

    Coordinate getCorner2();
}
