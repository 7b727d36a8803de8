/*
 * Builds the tree node for a TransformPartsOperation. It reuses the MeshOperationNode behaviour
 * and supplies only the list of actions that act on the operation: execute, prepare and select
 * output parts, repair input parts, customize, and remove unused output parts.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.actions.SystemAction;

import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.TransformPartsOperation;
import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.MeshOperationSelectOutputPartsAction;
import star.meshing.actions.PrepareOutputPartAction;
import star.meshing.actions.RemoveUnusedOutputPartsAction;
import star.meshing.actions.StartMeshOperationInputPartsRepairAction;

public class TransformPartsOperationNode extends MeshOperationNode
{
  public TransformPartsOperationNode(TransformPartsOperation operation) throws IntrospectionException
  {
    super(operation);
  }

  /**
   * Order of the list is the menu order; the two nulls split it into three groups as separators.
   */
  protected List<SystemAction> getManipulationActions()
  {
    List<SystemAction> acts = new LinkedList<SystemAction>();
    acts.add(SystemAction.get(ExecuteMeshOperationAction.class));
    acts.add(SystemAction.get(PrepareOutputPartAction.class));
    acts.add(SystemAction.get(MeshOperationSelectOutputPartsAction.class));
    acts.add(SystemAction.get(StartMeshOperationInputPartsRepairAction.class));
    acts.add(null);    
    acts.add(SystemAction.get(SimulationCustomizeAction.class));    
    acts.add(null);
    acts.add(SystemAction.get(RemoveUnusedOutputPartsAction.class));

    return acts;
  }
}
