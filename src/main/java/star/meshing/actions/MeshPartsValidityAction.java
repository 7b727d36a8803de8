package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import star.base.neo.NumericNameComparator;
import star.common.CompositePart;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.CompositePartAssemblyAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.CadPart;
import star.meshing.MeshActionManager;
import star.meshing.MeshPart;
import star.meshing.SimpleShapePart;

/**
 * A CompositePartAssemblyAction that checks the validity of the bodies of
 * the selected MeshParts.
 *
 * As with other CompositePartAssemblyActions, this action considers what
 * types of parts are currently selected. It is only available for CAD parts
 * that are not simple shape parts.
 *
 * The following Actions are defined by this file:
 * @see MeshPartsValidityAction
 */
@StarAction(display="Check Validity",
            hint="Check Validity of Bodies of Parts")
public class MeshPartsValidityAction extends ActiveSimulationAction
   implements CompositePartAssemblyAction {

  /** Determines if Action is available for the given CompositePart types. */
  public boolean isAvailable(CompositePart.CompositePartAssemblyInfo info) {
    // This action is not available if the assembly contains dummy parts,
    // non-CAD parts or simple shape parts
    if (info.containsDummyPart()) {
      return false;
    }

    // Every type in the assembly must be a CadPart that is not a SimpleShapePart. One type that
    // fails this makes the action unavailable.
    for (Class type : info.types) {
      if (!SimpleShapePart.class.isAssignableFrom(type) &&
          CadPart.class.isAssignableFrom(type)) {
        continue;
      }
      else {
        return false;
      }
    }

    // Our Action won't work on empty Assemblies
    return !(info.types.isEmpty());
  }

  /**
   * Returns a sorted copy of the selected MeshParts, ordered by NumericNameComparator, so the
   * looked-up collection itself is never reordered.
   */
  private Collection<MeshPart> lookupParts() {
    Collection<MeshPart> rawParts = lookupObjects(MeshPart.class);
    ArrayList<MeshPart> sortedParts = new ArrayList<MeshPart>(rawParts);
    Collections.sort(sortedParts, new NumericNameComparator());
    return sortedParts;
  }

  /**
   * Applies the same rule as isAvailable, but to the selected objects. An empty selection returns
   * true.
   */
  private boolean areAllPartsCadParts() {
    Collection<MeshPart> parts = lookupParts();

    for (MeshPart part : parts) {
      if (part instanceof CadPart && !(part instanceof SimpleShapePart)) {
        continue;
      }
      else {
        return false;
      }
    }
    return true;
  }

  /**
   * Disabling always passes straight through. Enabling only succeeds when every selected part is a
   * non-simple-shape CadPart.
   */
  @Override
  public void setEnabled(boolean enabled) {
    if (!enabled) {
      super.setEnabled(enabled);
    }
    else {
      super.setEnabled(areAllPartsCadParts());
    }
  }

  /** The meat of the Apply operation. */
  protected void performActionFromOperation(MeshActionManager mam,
                                            Collection<MeshPart> parts) {

    mam.checkMeshPartValidity(parts);
  }

  /** Performs an Apply on this object. */
  @Override
  public void performAction() {
    SimulationProcessObject sim = getSimulationProcessObject();

    // Get the list of all MeshParts
    Collection<MeshPart> parts = lookupParts();

    // Launch the ApplyOperation
    ApplyOperation aop = new ApplyOperation(sim, parts);
    aop.execute();
  }

  /** This operation does the real work of an Apply operation. */
  @StarOperation(title="Performing MeshParts Validity Check")
  private class ApplyOperation extends SimulationLockOperation {

    // Our list of parts
    private List<MeshPart> _parts;
    private Simulation _sim;

    // Constructor
    public ApplyOperation(SimulationProcessObject sim,
                          Collection<MeshPart> parts) {
      super(sim);
      // The operation keeps its own list, so later changes to the selection do not change what
      // gets checked.
      _parts = new ArrayList<MeshPart>(parts);
      _sim = sim.getSimulation();
    }

    /** Perform the validity check */
    @Override
    protected void performAction() {
      // The manager is looked up when the operation runs under the simulation lock, not when the
      // action is invoked.
      MeshActionManager mam = (MeshActionManager)
        _sim.get(MeshActionManager.class);
      performActionFromOperation(mam, _parts);
    }
  }
}
