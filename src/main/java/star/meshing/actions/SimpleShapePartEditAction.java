/*
 * Edits a selected simple shape part in the currently selected scene. The action is enabled only
 * when all of these hold: exactly one shape part is selected, the selected scene belongs to that
 * part's simulation and is not editing, the part's editor is not already shown, and no open scene
 * is editing any part. performAction then switches the scene widget to apply/close mode and shows
 * the part's widget in that scene.
 */
package star.meshing.actions;

import java.util.Collection;

import org.openide.nodes.Node;

import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.OriginalNodeCookie;
import star.locale.annotation.StarAction;
import star.meshing.SimpleShapePart;
import star.meshing.ui.SimpleShapePartNode;
import star.vis.EdtUtils;
import star.vis.Scene;
import star.vis.VisRegistry;

@StarAction(display = "Edit Part in Current Scene")
public class SimpleShapePartEditAction extends ActiveSimulationAction {
	// ----------------------------------------------------------------------------
	// Overloaded ActiveSimulationAction Methods
	// ----------------------------------------------------------------------------
	public void setEnabled(boolean enabled) {
		if (!enabled) {
			super.setEnabled(enabled);
			return;
		}

		// the shape part is the parameter to the action
		Collection shapeParts = lookupObjects(SimpleShapePart.class);
		// An empty selection disables the action.
		if (shapeParts.size() <= 0) {
			super.setEnabled(false);
			return;
		}

		SimpleShapePart shapePart = (SimpleShapePart) shapeParts.iterator().next();

		Scene s = VisRegistry.getDefault().getSelectedScene();
		if (s == null) // no scene
		{
			// Clearing the flag here lets the isShowingEditor check below pass again once a scene
			// is selected.
			shapePart.setShowingEditor(false);
			super.setEnabled(false);
			return;
		}

		boolean ret = true;

		// need a current scene with the same simulation
		ret = haveCurrentScene(shapePart);

		// and we can't already be editing
		ret = ret && !shapePart.isShowingEditor();

		Collection<Scene> allScenes = VisRegistry.getDefault().getAllOpenScenes();
		// Any open scene that is editing a part disables the action, whatever ret holds.
		for (Scene sc : allScenes) {
			if (sc != null && sc.isEditingPart()) {
				super.setEnabled(false);
				return;
			}
		}

		// ret was computed from the first part only, so a selection of two or more parts still
		// disables the action.
		super.setEnabled(ret && (shapeParts.size() == 1));
	}

	// --------------------------------------------------------------------------------
	private boolean haveCurrentScene(SimpleShapePart shapePart) {
		Scene s = VisRegistry.getDefault().getSelectedScene();
		return (s != null && !s.isEditingPart() && s.getSimulation() == shapePart.getSimulation());
	}

	// --------------------------------------------------------------------------------
	public void performAction() {
		final SimpleShapePart shapePart = (SimpleShapePart) lookupObject(SimpleShapePart.class);
		if (shapePart == null)
			return;

		final Scene s = VisRegistry.getDefault().getSelectedScene();
		if (s != null) {
			// The widget changes are deferred to the event dispatch thread through
			// EdtUtils.invokeLater, and the Runnable captures the final part and scene.
			EdtUtils.invokeLater(new Runnable() {
				public void run() {
					s.getSceneWidgetControl().setModeToApplyClose();

					shapePart.setShowWidgetInScene(true, s);
				}
			});
		}
	}

	// --------------------------------------------------------------------------------
	private SimpleShapePartNode getSimpleShapePartNode(Node activeNode) {
		Node originalNode = OriginalNodeCookie.getOriginalFrom(activeNode);
		return (SimpleShapePartNode) originalNode;
	}
}
