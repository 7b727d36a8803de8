// Stand-in for the host program's SinglePositionHighlightItemHandler.
package star.vis;

public class SinglePositionHighlightItemHandler {
}
