// Stand-in for the host program's ProxyRepresentationNode.
package star.common.ui;

public class ProxyRepresentationNode {
}
