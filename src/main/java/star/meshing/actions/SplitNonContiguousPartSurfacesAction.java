/*
 * Splits selected part surfaces into contiguous pieces. performAction first passes the selection
 * to the inherited checkForReferenceObjects, then selects the active node in the simulation view,
 * and finally executes an inner SimulationLockOperation. That operation hands every surface to the
 * manager of the first surface in a single splitNonContiguousPartSurfaces call.
 */
package star.meshing.actions;

import java.util.Collection;
import java.util.Vector;

import org.openide.nodes.Node;

import star.common.PartSurface;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;

@StarAction(display = "Split &Non-Contiguous", hint = "Separate the selected part surface so that each resulting part surface is contiguous")
public class SplitNonContiguousPartSurfacesAction extends SplitPartSurfaceBaseAction {
	// -----------------------------------------------------------------------------------------
	@Override
	protected String iconResource() {
		return "star/coremodule/actions/icons/SplitNonContiguousBoundariesActionIcon.gif";
	}

	// -----------------------------------------------------------------------------------------
	// Overloaded Action Methods
	// -----------------------------------------------------------------------------------------
	public void setEnabled(boolean enabled) {
		if (!enabled) {
			super.setEnabled(enabled);
		} else {
			Collection<PartSurface> partSurfaces = lookupObjects(PartSurface.class);
			// Any selection of one or more part surfaces enables the action.
			if (partSurfaces.size() >= 1) {
				super.setEnabled(true);
			} else {
				super.setEnabled(false);
			}
		}
	}

	// -----------------------------------------------------------------------------------------
	public void performAction() {
		SimulationProcessObject sim = getSimulationProcessObject();
		Collection<PartSurface> partSurfaces = lookupObjects(PartSurface.class);
		// This check runs before the node is selected and before the lock operation is created.
		checkForReferenceObjects(partSurfaces);

		Node n = (Node) lookupObject(Node.class);
		// A null result means no node is in the lookup, so the view selection is left as it is.
		if (n != null) {
			sim.getSimulationProcessNode().getSimulationView().selectNode(n);
		}

		new ApplyOperation(sim, partSurfaces).execute();
	}

	// -----------------------------------------------------------------------------------------
	@StarOperation(title = "Splitting non-contiguous part surfaces")
	private class ApplyOperation extends SimulationLockOperation {

		/**
		 * Raw Vector of the PartSurface objects copied from the selection.
		 */
		private Vector _partSurfaces;

		public ApplyOperation(SimulationProcessObject sim, Collection partSurfaces) {
			super(sim);
			_partSurfaces = new Vector(partSurfaces);
		}

		// --------------------------------------------------------------------------

		protected void performAction() {
			// The manager comes from the first surface only, and all surfaces go to it together;
			// an empty list does nothing.
			if (_partSurfaces.size() >= 1) {
				((PartSurface) _partSurfaces.elementAt(0)).getManager().splitNonContiguousPartSurfaces(_partSurfaces);
			}
		}
	}
}
