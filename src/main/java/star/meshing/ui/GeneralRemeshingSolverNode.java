/*
 * Wraps a general remeshing solver in a tree node, passing the solver as both arguments of the
 * base solver node constructor.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.common.ui.SolverNode;
import star.meshing.GeneralRemeshingSolver;

public class GeneralRemeshingSolverNode extends SolverNode
{
  public GeneralRemeshingSolverNode(GeneralRemeshingSolver solver)
    throws IntrospectionException
  {
    super(solver, solver);
  }
}
