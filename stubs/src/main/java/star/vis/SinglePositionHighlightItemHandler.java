// Stand-in for the host program's SinglePositionHighlightItemHandler: highlight handler for objects that sit at one point.
package star.vis;

public abstract class SinglePositionHighlightItemHandler extends NodeHighlightItemHandler {
}
