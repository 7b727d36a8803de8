/*
 * Runs one or more mesh operations in list order under an abortable mesh lock, after calling
 * startMeshing once. Aborting sets a flag that skips the remaining operations and asks the running
 * one to stop.
 */
package star.meshing.actions;

import java.util.Collections;
import java.util.List;

import star.coremodule.SimulationProcessObject;
import star.locale.annotation.StarOperation;
import star.meshing.MeshOperation;

@StarOperation(title="Executing Operation")
class GenerateMeshOperation extends AbortableMeshLockOperation {

  List<MeshOperation> _operations = null;
  MeshOperation       _currentOperation = null;
  boolean _aborted = false;

  public GenerateMeshOperation(SimulationProcessObject simObj, List<MeshOperation> operations)
  {
    super(simObj);
    _operations = operations;
  }

  public GenerateMeshOperation(SimulationProcessObject simObj, MeshOperation operation)
  {
    super(simObj);
    _operations = Collections.singletonList(operation);
  }

  public boolean canInterrupt()
  {
    return true;
  }
  /**
   * Reaches the running operation through _currentOperation; while it is null, nothing has started
   * yet and only the flag is set.
   */
  protected void abortMeshOperation() 
  {
    _aborted = true;
    if (_currentOperation != null ) 
      _currentOperation.abortMeshGeneration();    
  }

  @Override
  protected void performAction()
  {
    startMeshing();

    for (MeshOperation operation: _operations) {
      // Operations after an abort are skipped, not run.
      if (!_aborted) {
        _currentOperation = operation;
        _currentOperation.execute();
      }
    }
  }
}
