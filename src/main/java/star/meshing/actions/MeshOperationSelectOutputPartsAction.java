/*
 * Selects, in the simulation tree, the output parts of the selected mesh operations. setEnabled
 * allows this when at least one selected operation creates output parts. performAction gathers the
 * node of every output part object of every selected operation and selects them together in the
 * simulation view.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;

import org.openide.nodes.Node;

import star.common.Simulation;
import star.common.SimulationObject;
import star.common.ui.SimulationProcessNode;
import star.common.ui.SimulationProcessNodeManager;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.MeshOperation;

/**
 * Selects mesh operation output parts from selected operations.
 */
@StarAction(display="Select Output Part(s)")
public class MeshOperationSelectOutputPartsAction extends ActiveSimulationAction
{
  @Override
  public void setEnabled(boolean enable)
  {
    // Disabled on an empty selection or when no selected operation creates output parts; one
    // qualifying operation is enough.
    if (enable)
    {
      final Collection<MeshOperation> selOps = lookupObjects(MeshOperation.class);
      for (MeshOperation op : selOps)
      {
        if (op.createsOutputParts())
        {
          super.setEnabled(true);
          return;
        }
      }
    }
    super.setEnabled(false);
  }

  @Override
  public void performAction()
  {
    // A list, so a part object reached twice adds its node twice.
    final ArrayList<StarBeanNode> outputPartNodes = new ArrayList<>();
    final Simulation sim = getSimulationProcessObject().getSimulation();
    final SimulationProcessNode spn =
      SimulationProcessNodeManager.getSingleton().getSimulationNode(sim);
    for (MeshOperation op : lookupObjects(MeshOperation.class))
      for (SimulationObject obj : op.getOutputPartObjects())
        outputPartNodes.add(StarBeanNode.getNode(spn, obj));
    spn.getSimulationView().selectNodes(outputPartNodes.toArray(new Node[0]));
  }
}
