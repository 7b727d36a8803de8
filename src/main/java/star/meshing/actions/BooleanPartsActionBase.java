package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import star.base.neo.NumericNameComparator;
import star.common.CompositePart;
import star.common.GeometryPart;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarOperation;
import star.meshing.CadPart;
import star.meshing.MeshActionManager;
import star.meshing.MeshPart;
import star.meshing.ui.BooleanModeDialog;

/**
 * Base class for boolean operations on the selected mesh parts.
 */

public abstract class BooleanPartsActionBase
  extends ActiveSimulationAction
{

  /**
   * @return whether the boolean operation needs a target part to be specified.
   */
  protected abstract boolean needsTargetPart();

  /**
   * @return a title for the boolean operation.
   */
  protected abstract String getTitle();

  /**
   * This is the method dispatched to from the operation after performing setup and maybe
   * collecting user input.
   * @param mam the mesh action manager
   * @param parts the parts to operate on
   * @param targetPart leave null if you do not want to apply to a single part
   * @param discreteModeStr the boolean mode to use
   */
  abstract protected void executeSpecific( MeshActionManager mam, Collection<MeshPart> parts,
                                           MeshPart targetPart, String discreteModeStr );

  /**
   * Collect the parts that we wanted operated upon from the lookup.
   * @return the selected non-dummy mesh parts, composite parts expanded to their leaves, sorted by name
   */
  protected Collection<MeshPart> lookupParts()
  {
    // The list keeps selection order. The contains checks stop a part from being added twice when
    // it is selected both directly and through a composite.
    ArrayList<MeshPart> leafParts = new ArrayList<MeshPart>();

    Collection<GeometryPart> rawParts = lookupObjects( GeometryPart.class );
    for( GeometryPart p : rawParts )
    {
      if (p instanceof CompositePart)
      {
        ArrayList<MeshPart> mpLeaves = new ArrayList<MeshPart>();

        // Only non-dummy MeshPart leaves are kept; other leaf types are skipped.
        for( GeometryPart gp : ((CompositePart)p).getLeafParts() )
          if(!gp.isDummy() &&  gp instanceof MeshPart && !leafParts.contains((MeshPart)gp))
            mpLeaves.add((MeshPart)gp);

        leafParts.addAll(mpLeaves);
      }
      else if( !p.isDummy() && p instanceof MeshPart && !leafParts.contains((MeshPart)p))
        leafParts.add((MeshPart)p);
    }

    // sort the parts by name.
    ArrayList<MeshPart> sortedParts = new ArrayList<MeshPart>(leafParts);
    // Returns a new list in NumericNameComparator order, whatever order the selection had.
    Collections.sort(sortedParts, new NumericNameComparator());

    return sortedParts;
  }

  /**
   * @return whether all the selected parts are of CadPart type.
   */
  protected boolean areAllPartsCadParts()
  {
    // The selection is rebuilt on each call. An empty selection yields true.
    Collection<MeshPart> parts = lookupParts();

    for( MeshPart p : parts )
      if( !(p instanceof CadPart))
        return false;

    return true;
  }

  @Override
  public void setEnabled(boolean v)
  {
    if (!v)
      super.setEnabled(v);
    else
    {
      Collection<GeometryPart> rawParts = lookupObjects( GeometryPart.class );
      // The first selected part decides for the whole selection, which is passed to it. An empty
      // selection disables the action.
      if( !rawParts.isEmpty() )
        super.setEnabled(rawParts.iterator().next().shouldEnableBooleanAction(rawParts));
      else
        super.setEnabled(false);
    }
  }


  protected void performActionFromOperation( MeshActionManager mam,
                                             Collection<MeshPart> parts )
  {
    // Discrete mode is the default. The dialog appears only when every part is a CadPart.
    String mode = BooleanModeDialog.DISCRETE;

    if( areAllPartsCadParts() )
    {
      SimulationProcessObject simObj = getSimulationProcessObject();

      BooleanModeDialog bmd = new BooleanModeDialog();
      bmd.show(simObj);

      String userMode = bmd.getSelectedMode();
      // A null mode means no choice was made, so nothing is executed.
      if( userMode == null )
        return;

      mode = userMode;
    }

    // A null target applies the operation to the parts as a set rather than to a single part.
    executeSpecific( mam, parts, null, mode );
  }

  public void performAction()
  {
    SimulationProcessObject sim = getSimulationProcessObject();
    // Parts are gathered when the action is invoked, before the locked operation runs.
    Collection<MeshPart> c = lookupParts();

    (new ApplyOperation(sim, c)).execute();
  }

  @StarOperation(title = "Performing boolean operation")
  private class ApplyOperation extends SimulationLockOperation
  {
    private List<MeshPart> _parts;
    private Simulation _sim;

    public ApplyOperation( SimulationProcessObject sim, Collection<MeshPart> parts )
    {
      super(sim);
      // Copied so later selection changes do not alter the parts this operation works on.
      _parts = new ArrayList<MeshPart>(parts);
      _sim = sim.getSimulation();
    }

    protected void performAction()
    {
      // The manager is fetched from the simulation when the operation executes.
      MeshActionManager mam = (MeshActionManager) _sim.get(MeshActionManager.class);
      performActionFromOperation(mam, _parts);
    }
  }
}
