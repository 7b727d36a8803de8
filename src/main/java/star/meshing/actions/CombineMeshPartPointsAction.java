/*
 * Enables a combine command only when two or more connected part points from one part are
 * selected. When run, it selects the looked-up tree node and executes a simulation-locked
 * operation that passes a copy of the point list to the owning mesh part's combinePartPoints. The
 * enable check and performAction each look up the selection on their own, and the operation checks
 * the count again before acting.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.openide.nodes.Node;

import star.common.GeometryPart;
import star.common.PartPoint;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.MeshPart;

@StarAction(display = "&Combine")
public class CombineMeshPartPointsAction extends ActiveSimulationAction
{
  /**
   * Availability rules for the "combine part points" operation.  Specifically,
   * - more than one part point must be selected
   * - all selected part points must be connected
   * - all selected part points must belong to the same part
   */
  @Override
  public void setEnabled(boolean v)
  {
    if (!v)
      super.setEnabled(v);
    else
    {
      Collection<PartPoint> c = lookupObjects(PartPoint.class);

      // With fewer than two points there is nothing to combine, so the action is disabled.
      if (c.size() < 2)
        super.setEnabled(false);
      else
      {
        boolean e = true;
        GeometryPart p = null;

        try
        {
          for (Iterator<PartPoint> it = c.iterator(); it.hasNext();)
          {
            PartPoint ps = it.next();
            // A null or unconnected point disables the action and ends the scan at once.
            if (ps == null || !ps.isConnected())
            {
              e = false;
              break;
            }
            else
            {
              // The first point sets the reference part, and later points are compared by
              // identity. Points A and B on part P pass, but a point on part Q stops the loop with
              // e false.
              if (p == null)
                p = ps.getPart();
              else if (ps.getPart() != p)
              {
                e = false;
                break;
              }
            }
          }
        }
        catch (Exception ex)
        {
          // Any exception during the scan disables the action instead of propagating.
          e = false;
        }

        super.setEnabled(e);
      }
    }
  }

  public void performAction()
  {
    SimulationProcessObject sim = getSimulationProcessObject();
    Collection<PartPoint> c = lookupObjects(PartPoint.class);
    Node n = (Node) lookupObject(Node.class);

    // The node is selected only if one is in the lookup; the operation runs either way.
    if (n != null)
      sim.getSimulationProcessNode().getSimulationView().selectNode(n);

    (new ApplyOperation(sim, c)).execute();
  }

  @StarOperation(title = "Combining part points")
  private class ApplyOperation extends SimulationLockOperation
  {
    private List<PartPoint> _prtpoints;

    public ApplyOperation(SimulationProcessObject sim, Collection<PartPoint> partPoints)
    {
      super(sim);
      // The list is copied so later selection changes cannot alter the points being combined.
      _prtpoints = new ArrayList<PartPoint>(partPoints);
    }

    protected void performAction()
    {
      // A list of one or none is skipped, matching the two-or-more rule in setEnabled.
      if (_prtpoints.size() > 1)
      {
        // The first point's part stands for all of them, since setEnabled required one shared
        // part; if that part is not a MeshPart, the cast throws ClassCastException.
        MeshPart prt = (MeshPart) _prtpoints.get(0).getPart();

        // combine part points
        prt.combinePartPoints(_prtpoints);
      }
    }
  }
}
