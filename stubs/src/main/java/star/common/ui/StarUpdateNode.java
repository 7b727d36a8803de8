// Stand-in for the host program's StarUpdateNode.
package star.common.ui;

public class StarUpdateNode {
}
