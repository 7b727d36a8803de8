// Stand-in for the host program's RepresentationNode.
package star.common.ui;

public class RepresentationNode {
}
