/*
 * Gives the tree node for an imprint-parts mesh operation its context actions: execute, start
 * repair of the input parts, a separator, then customize, in that order. Each call builds a fresh
 * list, so callers may change it freely.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.actions.SystemAction;

import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.ImprintPartsOperation;
import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.StartMeshOperationInputPartsRepairAction;

public class ImprintPartsOperationNode extends MeshOperationNode {
   public ImprintPartsOperationNode(ImprintPartsOperation operation) throws IntrospectionException {
      super(operation);
   }

   protected List<SystemAction> getManipulationActions() {
      List<SystemAction> acts = new LinkedList();
      acts.add(SystemAction.get(ExecuteMeshOperationAction.class));
      acts.add(SystemAction.get(StartMeshOperationInputPartsRepairAction.class));
      acts.add((SystemAction)null);
      acts.add(SystemAction.get(SimulationCustomizeAction.class));
      return acts;
   }
}
