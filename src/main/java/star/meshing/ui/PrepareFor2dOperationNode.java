/*
 * Mesh-operation node for a PrepareFor2dOperation that supplies its context actions: execute,
 * start input-parts repair, and then, as a separate group, customize.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.actions.SystemAction;

import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.PrepareFor2dOperation;
import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.StartMeshOperationInputPartsRepairAction;

public class PrepareFor2dOperationNode extends MeshOperationNode
{
  protected PrepareFor2dOperation _operation;

  /** Creates a new instance of PrepareFor2dOperationNode */
  public PrepareFor2dOperationNode(PrepareFor2dOperation operation)
    throws IntrospectionException
  {
    super(operation);
    _operation = operation; 
  }

  protected List<SystemAction> getManipulationActions(){
    List<SystemAction> actions = new LinkedList<SystemAction>();
    actions.add(SystemAction.get(ExecuteMeshOperationAction.class));
    actions.add(SystemAction.get(StartMeshOperationInputPartsRepairAction.class));
    // The null entry splits the list into two groups, with customization after the two operation
    // actions.
    actions.add(null);
    actions.add(SystemAction.get(SimulationCustomizeAction.class));
    return actions;
  }
}
