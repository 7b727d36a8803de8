/*
 * Gives a geometry pattern operation node its menu actions. All other behaviour comes from the
 * output-parts mesh operation node; only the manipulation action list is replaced here.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.actions.SystemAction;

import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.GeometryPatternOperation;
import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.MeshOperationSelectOutputPartsAction;
import star.meshing.actions.PrepareOutputPartAction;
import star.meshing.actions.RemoveUnusedOutputPartsAction;
import star.meshing.actions.StartMeshOperationInputPartsRepairAction;

public class GeometryPatternOperationNode extends OutputPartsMeshOperationNode
{
  public GeometryPatternOperationNode(GeometryPatternOperation operation)
    throws IntrospectionException
  {
    super(operation);
  }

  @Override
  protected List<SystemAction> getManipulationActions()
  {
    // List order is menu order: execute, prepare output part, select output parts and repair input
    // parts, then customize, then removal of unused output parts.
    List<SystemAction> acts = new LinkedList<SystemAction>();
    
    acts.add(SystemAction.get(ExecuteMeshOperationAction.class));
    acts.add(SystemAction.get(PrepareOutputPartAction.class));
    
    acts.add(SystemAction.get(MeshOperationSelectOutputPartsAction.class));

    acts.add(SystemAction.get(StartMeshOperationInputPartsRepairAction.class));

    // Null entries act as menu separators, splitting the list into three groups.
    acts.add(null);

    acts.add(SystemAction.get(SimulationCustomizeAction.class));
    
    acts.add(null);
    acts.add(SystemAction.get(RemoveUnusedOutputPartsAction.class));

    return acts;
  }
}
