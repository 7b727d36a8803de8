// Stand-in for the host program's ModelNode.
package star.common.ui;

public class ModelNode {
}
