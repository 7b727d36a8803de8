// Stand-in for the host program's PartSurfaceContactNode.
package star.common.ui;

public class PartSurfaceContactNode {
}
