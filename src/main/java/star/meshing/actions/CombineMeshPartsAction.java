/*
 * Merges two or more selected mesh parts into the first one through the simulation's
 * MeshPartFactory. setEnabled rejects a selection of fewer than two parts, or one that mixes shell
 * and non-shell parts. performAction clears the view selection on the Swing event thread, then
 * runs ApplyOperation under the simulation lock. ApplyOperation reports any failure through the
 * error manager instead of throwing it.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingUtilities;

import star.base.neo.NeoErrorManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.SimulationView;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.MeshPart;
import star.meshing.MeshPartFactory;
import star.vis.EdtUtils;

@StarAction(display = "&Combine")
public class CombineMeshPartsAction extends ActiveSimulationAction
{

  protected String iconResource()
  {
    return "star/coremodule/actions/icons/CombineBoundariesActionIcon.gif";
  }

  @Override
  public void setEnabled(boolean b)
  {
    if (!b)
      super.setEnabled(b);
    else
    {
      Collection<MeshPart> parts = lookupObjects(MeshPart.class);
      if (parts.size() >= 2)
      {
        // Example: two shells set only hasShell, so the action is enabled; a shell plus a solid
        // sets both flags and disables it.
        boolean hasShell = false;
        boolean hasSolid = false;
        for (MeshPart p : parts)
        {
          if (p.isShell())
            hasShell = true;
          else
            hasSolid = true;
        }

        //A mix of shells and non shells cannot be combined

        //Disabled only when mixed,  Enabled otherwise
        super.setEnabled(!hasShell || !hasSolid);
      }
      else
        super.setEnabled(false);
    }
  }

  public void performAction()
  {
    SimulationProcessObject sim = getSimulationProcessObject();
    Collection<MeshPart> c = lookupObjects(MeshPart.class);
    try {
      SimulationView sv = sim.getSimulationProcessNode().getSimulationView();
      // deselectAll is Swing work, so it runs directly when already on the event dispatch thread
      // and is otherwise handed to it, waiting until it finishes.
      if (SwingUtilities.isEventDispatchThread())
        sv.deselectAll();
      else
        EdtUtils.invokeAndWait(new Runnable() {
          @Override
          public void run()
          {
            sv.deselectAll();
          }
        }
      );
    }
    catch (Exception ex) {
    }
    // Any exception from deselection is ignored, so the combine still runs.
    new ApplyOperation(sim, c).execute();
  }

  @StarOperation(title = "&Combining parts")
  private class ApplyOperation extends SimulationLockOperation
  {
    private List<MeshPart> _parts;

    public ApplyOperation(SimulationProcessObject sim,
                          Collection<MeshPart> parts)
    {
      super(sim);
      _parts = new ArrayList<MeshPart>(parts);
    }

    protected void performAction()
    {
      if (_parts.size() >= 2)
      {
        try
        {
          // The first part is split off so the factory receives it as the target and the rest as
          // the parts merged into it.
          MeshPart firstPart = _parts.get(0);

          _parts.remove(0);

          MeshPartFactory mpf = (MeshPartFactory) getSimulation().get(MeshPartFactory.class);

          mpf.combineMeshParts(firstPart, _parts);
        }
        catch (Throwable e)
        {
          // Catching Throwable sends any failure, errors included, to the user through the error
          // manager instead of letting it escape the operation.
          NeoErrorManager.getSingleton().notify(e);
        }
      }
    }
  }
}
