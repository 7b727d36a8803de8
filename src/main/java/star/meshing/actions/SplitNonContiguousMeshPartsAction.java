/*
 * Splits each selected mesh part so that every resulting part is contiguous. isAvailable rejects
 * an assembly selection that contains a dummy part, contains any attached part, or includes a
 * SimpleShapePart type. setEnabled only needs at least one selected MeshPart. performAction copies
 * the selected mesh parts into an inner SimulationLockOperation, which calls splitNonContiguous on
 * each part in turn.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.Vector;

import star.common.CompositePart;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.CompositePartAssemblyAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.MeshPart;
import star.meshing.SimpleShapePart;

@StarAction(display = "Split &Non-Contiguous", hint = "Separate the selected parts so that each resulting part is contiguous")
public class SplitNonContiguousMeshPartsAction extends ActiveSimulationAction implements CompositePartAssemblyAction {
	// ------------------------------------------------------------------------------------
	@Override
	protected String iconResource() {
		return "star/coremodule/actions/icons/SplitNonContiguousRegionsActionIcon.gif";
	}

	/**
	 * Returns true if this operations can be ran on geometry parts with the given
	 * assembly information
	 * 
	 * @param info Assembly information for the parts to consider.
	 * @return True if the operation is available.
	 */
	public boolean isAvailable(CompositePart.CompositePartAssemblyInfo info) {
		// A dummy part anywhere in the assembly makes the action unavailable.
		if (info.containsDummyPart())
			return false;

		// just check that all parts are detached
		if (!info.areAllPartsDetached())
			return false;

		// simple shape parts are not supported
		for (Class type : info.types) {
			// isAssignableFrom also matches subclasses of SimpleShapePart, so a single such type
			// in info.types is enough to refuse.
			if (SimpleShapePart.class.isAssignableFrom(type))
				return false;
		}

		return true;
	}

	// ------------------------------------------------------------------------------------
	// Overloaded IActiveSimulationAction Methods
	// ------------------------------------------------------------------------------------
	public void setEnabled(boolean enabled) {
		if (!enabled) {
			super.setEnabled(enabled);
		} else {
			Collection parts = lookupObjects(MeshPart.class);
			// Unlike isAvailable, this checks only how many MeshPart objects are selected, not
			// whether they are attached or what type they are.
			super.setEnabled(parts.size() >= 1);
		}
	}

	// ------------------------------------------------------------------------------------
	public void performAction() {
		SimulationProcessObject sim = getSimulationProcessObject();
		Collection<MeshPart> parts = lookupObjects(MeshPart.class);
		// execute runs the inner class's performAction through SimulationLockOperation.
		new ApplyOperation(sim, parts).execute();
	}

	// ------------------------------------------------------------------------------------
	// Inner Classes
	// ------------------------------------------------------------------------------------
	@StarOperation(title = "Splitting non-contiguous parts")
	private class ApplyOperation extends SimulationLockOperation {
		private Vector<MeshPart> _parts;

		public ApplyOperation(SimulationProcessObject sim, Collection<MeshPart> parts) {
			super(sim);
			// The parts are copied into a Vector, so the operation keeps its own list.
			_parts = new Vector<MeshPart>(parts);
		}

		// --------------------------------------------------------------------------------

		protected void performAction() {
			// Parts are split one at a time in order; an exception from one split ends the loop,
			// and the parts after it are not split.
			for (MeshPart p : _parts) {
				p.splitNonContiguous();
			}
		}
	}
}
