/*
 * Base class for debug actions over the selected mesh parts. performAction gathers the selection's
 * MeshParts, flattening composite parts into their MeshPart leaves, and runs a simulation-locked
 * ApplyOperation. That operation fetches the simulation's MeshActionManager and calls
 * executeSpecific with the parts and the subclass title as the mode. Subclasses supply the title,
 * the query itself and needsTargetPart.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.common.CompositePart;
import star.common.GeometryPart;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarOperation;
import star.meshing.MeshActionManager;
import star.meshing.MeshPart;

public abstract class DebugPartsActionBase extends ActiveSimulationAction
{

  protected abstract boolean needsTargetPart();

  protected abstract String getTitle();

  protected abstract void executeSpecific(MeshActionManager mam, Collection<MeshPart> parts, String mode);

  /**
   * Keeps selection order, skips anything that is not a MeshPart, and checks each candidate
   * against parts already collected. Example: selecting composite C with leaves A and B, and also
   * A directly, yields [A, B] in either selection order.
   */
  protected Collection<MeshPart> lookupParts()
  {
    ArrayList<MeshPart> leafParts = new ArrayList<MeshPart>();
    Collection<GeometryPart> rawParts = lookupObjects(GeometryPart.class);
    for (GeometryPart p : rawParts)
    {
      if (p instanceof CompositePart)
      {
        ArrayList<MeshPart> mpLeaves = new ArrayList<MeshPart>();
        for (GeometryPart gp : ((CompositePart)p).getLeafParts())
        {
          if (gp instanceof MeshPart && !leafParts.contains((MeshPart)gp))
          {
            mpLeaves.add((MeshPart)gp);
          }
        }
        leafParts.addAll(mpLeaves);
      }
      else if (p instanceof MeshPart && !leafParts.contains((MeshPart)p))
      {
        leafParts.add((MeshPart)p);
      }
    }
    return leafParts;
  }

  /**
   * Always enables, whatever value is passed in.
   */
  @Override
  public void setEnabled(boolean v)
  {
    super.setEnabled(true);
  }

  protected void performActionFromOperation(MeshActionManager mam, List<MeshPart> parts)
  {
    lookupParts();
    SimulationProcessObject simObj = getSimulationProcessObject();
    simObj.getSimulation();
    // The subclass title doubles as the mode string given to executeSpecific.
    String mode = getTitle();
    executeSpecific(mam, parts, mode);
  }
  
  @Override
  public void performAction()
  {
    SimulationProcessObject sim = getSimulationProcessObject();
    Collection<MeshPart> c = lookupParts();
    new ApplyOperation(sim, c).execute();
  }

  @StarOperation(title = "Performing debugging query")
  private class ApplyOperation extends SimulationLockOperation
  {
    private List<MeshPart> _parts;
    private Simulation _sim;

    public ApplyOperation(SimulationProcessObject sim, Collection<MeshPart> parts)
    {
      super(sim);
      // Copies the collection into a new list, so the operation keeps the selection as it was when
      // the action ran.
      _parts = new ArrayList<MeshPart>(parts);
      _sim = sim.getSimulation();
    }

    protected void performAction()
    {
      // The manager is fetched from the stored simulation only when the locked operation executes.
      MeshActionManager mam = (MeshActionManager) _sim.get(MeshActionManager.class);
      performActionFromOperation(mam, _parts);
      
    }
  }
}
