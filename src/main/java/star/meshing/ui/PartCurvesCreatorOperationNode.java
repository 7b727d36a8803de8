/*
 * Tree node for a part-curves creator mesh operation. Its manipulation menu lists execute, then
 * start repair of the input parts, a separator and customize.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.actions.SystemAction;

import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.PartCurvesCreatorOperation;
import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.StartMeshOperationInputPartsRepairAction;

public class PartCurvesCreatorOperationNode extends MeshOperationNode {
  /**
   * Constructs a node for an mesh operation
   */
  public PartCurvesCreatorOperationNode( PartCurvesCreatorOperation operation ) throws IntrospectionException {
    super( operation );
  }

  @Override
  protected java.util.List<SystemAction> getManipulationActions() {
    // A fresh list is built on each call, and its null entry becomes a menu separator.
    List<SystemAction> acts = new LinkedList<SystemAction>();
    acts.add( SystemAction.get( ExecuteMeshOperationAction.class ) );
    acts.add( SystemAction.get( StartMeshOperationInputPartsRepairAction.class ) );
    acts.add( null );
    acts.add( SystemAction.get( SimulationCustomizeAction.class ) );

    return acts;
  }
}
