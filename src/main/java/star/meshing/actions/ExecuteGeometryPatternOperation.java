/*
 * Runs one mesh operation as a mesh-lock operation: the constructor stores the operation, and
 * performAction calls startMeshing and then executes it. Interruption is refused, and the abort
 * hook does nothing.
 */
package star.meshing.actions;

import star.coremodule.SimulationProcessObject;
import star.locale.annotation.StarOperation;
import star.meshing.MeshOperation;

@StarOperation(title = "Executing Operation")
class ExecuteGeometryPatternOperation extends AbortableMeshLockOperation {
  MeshOperation _operation = null;

  public ExecuteGeometryPatternOperation(SimulationProcessObject simObj,
                                         MeshOperation operation) {
    super(simObj);
    _operation = operation;
  }

  /**
   * Returning false marks the run as not interruptible, which matches the empty abort hook below.
   */
  @Override
  public boolean canInterrupt() {
    return false;
  }

  @Override
  protected void abortMeshOperation() {
    // do nothing
  }

  @Override
  protected void performAction() {
    startMeshing();
    _operation.execute();
  }
}
