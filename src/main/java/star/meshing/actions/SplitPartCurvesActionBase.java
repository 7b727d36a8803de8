package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.openide.nodes.Node;

import star.common.PartCurve;
import star.common.PartCurveManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarOperation;

// ----------------------------------------------------------------
/**
 * This is the base class for Actions that split PartCurves. It creates and
 * executes an Operation to do the splitting.
 *
 */
public abstract class SplitPartCurvesActionBase extends ActiveSimulationAction {

	// ----------------------------------------------------------------
	// Protected Methods
	// ----------------------------------------------------------------
	/**
	 * Returns the PartCurveManager for the input PartCurves. Returns null if the
	 * input collection is empty or if parts do not belong to the same
	 * PartCurveManager.
	 * 
	 * @param partCurves The input collection of part curves.
	 * @return The PartCurveManager or null if input is empty or parts belong to
	 *         different managers.
	 */
	public PartCurveManager getPartCurveManager(Collection<PartCurve> partCurves) {
		// Null for an empty collection or when curves have different managers. Curves A and B of
		// manager M plus C of manager N give null.
		PartCurveManager manager = null;

		Iterator<PartCurve> i = partCurves.iterator();
		while (i.hasNext()) {
			PartCurve pc = i.next();
			if (manager == null) {
				manager = pc.getManager();
			} else if (manager != pc.getManager()) {
				return null;
			}
		}
		return manager;
	}

	// ----------------------------------------------------------------
	// Overloaded Action Methods
	// ----------------------------------------------------------------
	@Override
	public void setEnabled(boolean enabled) {
		if (!enabled) {
			super.setEnabled(enabled);
		} else {
			Collection<PartCurve> partCurves = lookupObjects(PartCurve.class);
			// Requires at least one curve and one shared manager, because subclasses call the
			// manager returned for the same curves without a null check.
			super.setEnabled((!partCurves.isEmpty()) && (getPartCurveManager(partCurves) != null));
		}
	}

	// ----------------------------------------------------------------
	/**
	 * Splits a collection of PartCurves.
	 * 
	 * @param partCurves The PartCurves to split.
	 */
	protected abstract void splitPartCurves(List<PartCurve> partCurves);

	// ----------------------------------------------------------------
	public void performAction() {
		SimulationProcessObject sim = getSimulationProcessObject();
		Collection<PartCurve> partCurves = lookupObjects(PartCurve.class);

		// The selected node is made current in the simulation view before the split starts.
		Node n = (Node) lookupObject(Node.class);
		if (n != null) {
			sim.getSimulationProcessNode().getSimulationView().selectNode(n);
		}

		new ApplyOperation(sim, partCurves).execute();
	}

	// ----------------------------------------------------------------
	@StarOperation(title = "Splitting part curves")
	private class ApplyOperation extends SimulationLockOperation {

		private final Collection<PartCurve> _partCurves;

		// ------------------------------------------------------------
		public ApplyOperation(SimulationProcessObject sim, Collection<PartCurve> partCurves) {
			super(sim);
			// Holds the collection from the lookup; it is copied into a new list only when the
			// operation runs.
			_partCurves = partCurves;
		}

		// ------------------------------------------------------------
		protected void performAction() {
			// Subclasses receive a List, as splitPartCurves requires.
			splitPartCurves(new ArrayList<PartCurve>(_partCurves));
		}
	}
}
