package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;

import star.common.CompositePart;
import star.common.GeometryPart;
import star.coremodule.actions.CompositePartAssemblyAction;
import star.coremodule.actions.DialogAction;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.MeshPart;
import star.meshing.SimpleShapePart;
import star.meshing.ui.SplitPartsBySurfaceTopologyDialog;

/**
 * Offered only for detached, non-dummy selections without simple shape parts.
 */
@StarAction(display = "Split by Surface Topology", hint = "Use topology of the part surface to detect interfaces and automatically create parts for each topological region.")
public class SplitMeshPartBySurfaceTopologyAction extends DialogAction implements CompositePartAssemblyAction {
	@Override
	public boolean isAvailable(CompositePart.CompositePartAssemblyInfo info) {
		// All three checks must pass; any single failure hides the action.
		if (info.containsDummyPart())
			return false;

		// check that all parts are NOT attached
		if (!info.areAllPartsDetached())
			return false;

		// simple shape parts are not supported
		for (Class type : info.types) {
			if (SimpleShapePart.class.isAssignableFrom(type))
				return false;
		}

		return true;
	}

	/**
	 * Loads a collection of parts as input for the SplitPartsBySurfaceTopology
	 * dialog. Composite parts are replaced by their mesh part leaves.
	 * 
	 * @return A collection of parts.
	 */
	protected Collection<MeshPart> lookupParts() {
		// Composite parts are replaced by their mesh part leaves, duplicates are dropped and
		// selection order is kept. Selecting composite C with leaves M1 and M2 together with M1
		// gives [M1, M2].
		Collection<MeshPart> leafParts = new ArrayList<MeshPart>();

		Collection<GeometryPart> rawParts = lookupObjects(GeometryPart.class);
		for (GeometryPart p : rawParts) {
			if (p instanceof CompositePart) {
				ArrayList<MeshPart> mpLeaves = new ArrayList<MeshPart>();
				for (GeometryPart gp : ((CompositePart) p).getLeafParts()) {
					// Non-mesh leaves are skipped.
					if (gp instanceof MeshPart && !leafParts.contains((MeshPart) gp))
						mpLeaves.add((MeshPart) gp);
				}
				leafParts.addAll(mpLeaves);
			} else if (p instanceof MeshPart && !leafParts.contains((MeshPart) p))
				leafParts.add((MeshPart) p);
		}

		return leafParts;
	}

	public void performAction() {
		createDialog().show(getSimulationProcessObject());
	}

	protected BasicDialog createDialog() {
		Collection<MeshPart> parts = lookupParts();
		return new SplitPartsBySurfaceTopologyDialog(parts);
	}

	public void setEnabled(boolean enabled) {
		if (!enabled) {
			super.setEnabled(enabled);
		} else {
			// the first selected part decides whether the selection can be split
			// by surface topology
			Collection<GeometryPart> rawParts = lookupObjects(GeometryPart.class);
			// The first part decides for the whole collection and receives all of it; an empty
			// selection falls through to disabled.
			if (!rawParts.isEmpty()) {
				super.setEnabled(rawParts.iterator().next().shouldEnableSBSTAction(rawParts));
				return;
			}
		}
		super.setEnabled(false);
	}
}
