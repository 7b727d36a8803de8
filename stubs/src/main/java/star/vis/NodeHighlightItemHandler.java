// Stand-in for the host program's NodeHighlightItemHandler.
package star.vis;

public class NodeHighlightItemHandler {
}
