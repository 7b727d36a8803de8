/*
 * Base for simple shape part actions: getCurrentScene returns the scene selected in VisRegistry
 * only if it belongs to the same simulation as the selected node, otherwise null.
 */
package star.meshing.actions;

import star.coremodule.StarBeanNode;
import star.coremodule.actions.ActiveSimulationAction;
import star.vis.Scene;
import star.vis.VisRegistry;

public abstract class SimpleShapePartAction extends ActiveSimulationAction {
	// ----------------------------------------------------------------
	// Protected Methods
	// ----------------------------------------------------------------
	protected Scene getCurrentScene() {
		StarBeanNode sbn = (StarBeanNode) lookupObject(StarBeanNode.class);
		Scene s = VisRegistry.getDefault().getSelectedScene();
		// Simulations are compared by identity, not equality.
		if (s != null && s.getSimulation() == sbn.getSimulation()) {
			return s;
		}

		return null;
	}
}
