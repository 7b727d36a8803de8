// Stand-in for the host program's PartSurfaceProxyNode.
package star.common.ui;

public class PartSurfaceProxyNode {
}
