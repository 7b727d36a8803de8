/*
 * Selects, in the simulation tree, the mesh operations that produced the currently selected mesh
 * operation parts. setEnabled permits this only when the selection holds a part that is not
 * detached. performAction maps each such part to its operation's node and selects those nodes
 * together in the simulation view.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.HashSet;

import org.openide.nodes.Node;

import star.common.Simulation;
import star.common.ui.SimulationProcessNode;
import star.common.ui.SimulationProcessNodeManager;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.MeshOperationPart;

/**
 * Selects mesh operations responsible for making mesh operation parts,
 * which are themselves selected.
 */
@StarAction(display="Select Mesh Operation(s)")
public class MeshOperationPartSelectOperationAction extends ActiveSimulationAction
{
  @Override
  public void setEnabled(boolean enable)
  {
    // Needs both an enable request and at least one selected part that is not detached; an empty
    // selection leaves it disabled.
    if (enable)
    {
      final Collection<MeshOperationPart> selParts = lookupObjects(MeshOperationPart.class);
      for (MeshOperationPart part : selParts)
      {
        if (!part.isDetached())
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
    // A set, so several parts from one operation add its node once, provided getNode returns equal
    // nodes.
    final HashSet<StarBeanNode> meshOpNodes = new HashSet<>();
    final Simulation sim = getSimulationProcessObject().getSimulation();
    final SimulationProcessNode spn =
      SimulationProcessNodeManager.getSingleton().getSimulationNode(sim);
    for (MeshOperationPart part : lookupObjects(MeshOperationPart.class))
    {
      if (!part.isDetached())
        meshOpNodes.add(StarBeanNode.getNode(spn, part.getOperation()));
    }
    spn.getSimulationView().selectNodes(meshOpNodes.toArray(new Node[0]));
  }
}
