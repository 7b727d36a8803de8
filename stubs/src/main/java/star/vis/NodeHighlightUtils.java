// Stand-in for the host program's NodeHighlightUtils.
package star.vis;

public class NodeHighlightUtils {
}
