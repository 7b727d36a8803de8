/*
 * Converts the selected mesh parts to shell parts through the simulation's MeshActionManager.
 * lookupParts flattens the selection: composite parts give their MeshPart leaves, plain MeshParts
 * are added directly, and other part types are dropped. performAction builds that list and runs
 * ApplyOperation under the simulation lock. ApplyOperation fetches the manager and calls
 * convertPartToShell, passing the title string as the mode.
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
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.MeshActionManager;
import star.meshing.MeshPart;

@StarAction(display="Convert To Shell")
public class ConvertPartToShellAction extends ActiveSimulationAction
{

  /**
   * Returned by getTitle and passed to the manager as the mode string.
   */
  public static final String CONTACT_SUMMARY = "Convert To Shell";

  protected boolean needsTargetPart()
  {
    return false;
  }
  
  protected String getTitle()
  {
    return CONTACT_SUMMARY;
  }
  
  protected void executeSpecific(MeshActionManager mam, Collection<MeshPart> parts, String mode)
  {
    mam.convertPartToShell(parts, mode);
  }
  
  protected Collection<MeshPart> lookupParts()
  {
    ArrayList<MeshPart> leafParts = new ArrayList<MeshPart>();
    Collection<GeometryPart> rawParts = lookupObjects(GeometryPart.class);
    for(GeometryPart p : rawParts)
    {
      if((Object)p instanceof CompositePart)
      {
        // Leaves of a composite are collected apart and appended after the inner loop, so the
        // duplicate check compares only against parts gathered from earlier selected items.
        ArrayList<MeshPart> mpLeaves = new ArrayList<MeshPart>();
        for(GeometryPart gp : ((CompositePart)(Object)p).getLeafParts())
        {
          if(gp instanceof MeshPart && !leafParts.contains(gp))
            mpLeaves.add((MeshPart)gp);
        }
        leafParts.addAll(mpLeaves);
      }
      else if(p instanceof MeshPart && !leafParts.contains(p))
        leafParts.add((MeshPart)p);
    }

    return leafParts;
  }
  
  protected void performActionFromOperation(final MeshActionManager mam, final List<MeshPart> parts) 
  {
    lookupParts();
    SimulationProcessObject simObj = getSimulationProcessObject();
    simObj.getSimulation();

    // The title doubles as the mode argument for the conversion.
    String mode = getTitle();
    executeSpecific(mam, parts, mode);
  }
  
  public void performAction()
  {
    SimulationProcessObject sim = getSimulationProcessObject();
    Collection<MeshPart> parts = lookupParts();

    new ApplyOperation(sim, parts).execute();
  }

  @StarOperation(title = "Converting to shell")
  private class ApplyOperation  extends SimulationLockOperation
  {
    private List<MeshPart> _parts;
    private Simulation _sim;

    public ApplyOperation(SimulationProcessObject sim, Collection<MeshPart> parts)
    {
      super(sim);
      // The parts are copied into a list so later changes to the passed collection do not affect
      // the operation.
      _parts = new ArrayList<MeshPart>(parts);
      _sim = sim.getSimulation();
    }

    protected void performAction()
    {
      final MeshActionManager mam = (MeshActionManager) _sim.get(MeshActionManager.class);
      performActionFromOperation(mam, _parts);

    }
  }
}
