/*
 * Duplicates each selected transform control through the manager that owns it. Before running, the
 * tree node from the lookup, if there is one, is selected in the simulation view. A
 * simulation-locked operation then creates one new control per selected control, of the same
 * class, names it with a copy name from the manager and copies in the original's properties.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.openide.nodes.Node;

import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.TransformControl;
import star.meshing.TransformsManager;

@StarAction(display = "Duplicate")
public class DuplicateTransformControlsAction extends ActiveSimulationAction
{
  public void performAction()
  {
    SimulationProcessObject sim = getSimulationProcessObject();
    Collection<TransformControl> c = lookupObjects(TransformControl.class);
    Node n = (Node) lookupObject(Node.class);
    // With no node in the lookup, the view selection is left unchanged and duplication still runs.
    if (n != null)
    {
      sim.getSimulationProcessNode().getSimulationView().selectNode(n);
    }
    new ApplyOperation(sim, c).execute();
  }

  @StarOperation(title = "Duplicating control...")
  private class ApplyOperation extends SimulationLockOperation
  {
    private List<TransformControl> _controls;

    public ApplyOperation(SimulationProcessObject sim, Collection<TransformControl> controls)
    {
      super(sim);
      // Copies the selection into a list owned by the operation.
      _controls = new ArrayList<TransformControl>(controls);
    }

    protected void performAction()
    {
      if (!_controls.isEmpty())
      {
        for (TransformControl control : _controls)
        {
          TransformsManager manager = (TransformsManager) control.getManager();
          // The copy name is formatted from the source control before the new control is created.
          String name = manager.formatDisplayNameForCopy(control);
          // Creating by the runtime class name makes the copy the same concrete control type as
          // its source.
          TransformControl newControl = (TransformControl) manager.create(control.getClass().getName());
          newControl.setPresentationName(name);
          // Properties are copied after the rename, so the presentation name is set separately
          // from the copied properties.
          newControl.copyProperties(control);
        }
      }
    }
  }
}
