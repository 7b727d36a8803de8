/*
 * Base for actions that work on the simulation's MeshOperationManager: performAction fetches it
 * from the active simulation and passes it to performActionImpl, which each subclass supplies.
 */
package star.meshing.actions;

import star.common.Simulation;
import star.coremodule.actions.ActiveSimulationAction;
import star.meshing.MeshOperationManager;

/**
 * Base class for actions that queue operations to run
 */
public abstract class MeshOperationPipelineQueueAction extends ActiveSimulationAction
{
  @Override
  public void performAction()
  {
    final Simulation sim = getSimulationProcessObject().getSimulation();
    final MeshOperationManager mom = sim.get(MeshOperationManager.class);
    performActionImpl(mom);
  }

  public abstract void performActionImpl(MeshOperationManager mom);
}
