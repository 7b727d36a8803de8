/*
 * Deletes empty part surfaces from the selected geometry parts. setEnabled gates the action on the
 * current selection. performAction copies the selected parts into a simulation-locked operation,
 * which asks the simulation's SimulationPartManager to delete their empty part surfaces.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.common.GeometryPart;
import star.common.SimulationPartManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;

@StarAction(display = "Part Surfaces", hint = "Delete Part Surfaces that do not have any faces in all descriptions")
public class DeleteEmptyPartSurfacesAction extends ActiveSimulationAction
{

  /**
   * Enabling needs a non-empty selection in which every part returns true from
   * canDeletePartSurface; a single refusing part disables the action. Example: three parts where
   * only the first refuses gives false, and an empty selection also gives false.
   */
  public void setEnabled(boolean v)
  {
    if (v)
    {
      boolean enabled = false;
      Collection<GeometryPart> c = lookupObjects(GeometryPart.class);
      // Enable only if at least one part is selected.
      if (c.size() >= 1)
      {
        enabled = true;
      }
      
      // Disable if any of the parts does not allow deleting part surfaces.
      for (GeometryPart p : c)
      {
        if (!p.canDeletePartSurface())
        {
          enabled = false;
          break;
        }
      }
      
      super.setEnabled(enabled);
    }
    else
    {
      super.setEnabled(v);
    }
    
  }

  public void performAction()
  {
    SimulationProcessObject sim = getSimulationProcessObject();
    Collection<GeometryPart> c = lookupObjects(GeometryPart.class);
    new ApplyOperation(sim, c).execute();
  }

  @StarOperation(title = "Deleting empty Part Surfaces")
  private class ApplyOperation extends SimulationLockOperation
  {
    private List<GeometryPart> _parts;

    public ApplyOperation(SimulationProcessObject sim, Collection<GeometryPart> parts)
    {
      super(sim);
      // The list copy fixes the selection as it was when performAction ran.
      _parts = new ArrayList<GeometryPart>(parts);
    }

    protected void performAction()
    {
      // The manager is looked up from the operation's simulation only at execution time.
      SimulationPartManager spm = (SimulationPartManager) getSimulation().get(SimulationPartManager.class);
      spm.deleteEmptyPartSurfaces(_parts);
    }
  }
}
