// Stand-in for the host program's SolverNode.
package star.common.ui;

public class SolverNode {
}
