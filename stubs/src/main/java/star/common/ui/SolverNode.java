// Stand-in for the host program's SolverNode: the explorer node of a solver.
package star.common.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.NamedObjectNode;
import star.common.Solver;

public class SolverNode extends NamedObjectNode {

    public SolverNode(Solver solver, Object childSource) throws IntrospectionException {
        super(solver, childSource);
    }
}
