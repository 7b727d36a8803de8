/*
 * Tree node for a VolumePatternOperation that adds only execute, input-part repair and customize
 * to the MeshOperationNode behaviour.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.actions.SystemAction;

import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.VolumePatternOperation;
import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.StartMeshOperationInputPartsRepairAction;

public class VolumePatternOperationNode extends MeshOperationNode
{
  public VolumePatternOperationNode(VolumePatternOperation operation) throws IntrospectionException
  {
    super(operation);
  }

  /**
   * Execute and repair form the first group; the null draws a separator before customize.
   */
  protected List<SystemAction> getManipulationActions()
  {
    List<SystemAction> acts = new LinkedList<SystemAction>();
    acts.add(SystemAction.get(ExecuteMeshOperationAction.class));
    acts.add(SystemAction.get(StartMeshOperationInputPartsRepairAction.class));
    
    acts.add(null);
    acts.add(SystemAction.get(SimulationCustomizeAction.class));

    return acts;
  }
}
