/*
 * Tree node for a BaffleContactOrientationPoint. On construction it keeps the point and, when the
 * point's manager has a simulation, registers a new
 * BaffleContactOrientationPointHighlightItemHandler with that simulation's highlight manager so
 * that selecting the node can highlight the point. Its context menu offers in-scene editing and
 * customize, followed by copy and paste.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.actions.CopyAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.ui.ClientServerObjectNode;
import star.common.Simulation;
import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.BaffleContactOrientationPoint;
import star.meshing.actions.EditBaffleOrientationPointInSceneAction;

public class BaffleContactOrientationPointNode
    extends ClientServerObjectNode
{
  private BaffleContactOrientationPoint _point;

  public BaffleContactOrientationPointNode(BaffleContactOrientationPoint point)
      throws IntrospectionException
  {
    super(point);
    _point = point;

    Simulation sim = point.getManager().getSimulation();
    // With no simulation the node is still built, but no highlight handler is registered.
    if (sim != null)
    {
      sim.getSceneManager().getHighlightManager().registerNodeHighlightItemHandler(
          new BaffleContactOrientationPointHighlightItemHandler());
    }
  }

  public BaffleContactOrientationPoint getPoint()
  {
    return _point;
  }

  protected SystemAction[] createActions()
  {
    // The null entry becomes a separator between the edit actions and copy/paste.
    return new SystemAction[] {
      SystemAction.get(EditBaffleOrientationPointInSceneAction.class),
      SystemAction.get(SimulationCustomizeAction.class),
      null,
      SystemAction.get(CopyAction.class),
      SystemAction.get(PasteAction.class)
    };
  }
}
