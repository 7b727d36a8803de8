/*
 * Lets the user edit the selected geometry orientation point directly in the current scene.
 * setEnabled allows this only when four things hold: a point is selected, its editor is not
 * already showing, the selected scene belongs to this simulation and is not editing a part, and
 * the simulation has no surface mesh widget. performAction passes the edit to the event thread.
 */
package star.meshing.actions;

import star.common.Simulation;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.GeometryOrientationPoint;
import star.meshing.SurfaceMeshWidget;
import star.vis.EdtUtils;
import star.vis.Scene;
import star.vis.VisRegistry;

@StarAction(display = "Edit Orientation Point in Current Scene")
public class EditGeometryOrientationPointInSceneAction extends ActiveSimulationAction {
	
	@Override
	public void setEnabled(boolean enabled) {
		
		if (!enabled) {
			super.setEnabled(enabled);
		} else {
			// When no point is selected, ret stays false, so the later checks are skipped and the
			// action stays disabled.
			GeometryOrientationPoint point = (GeometryOrientationPoint) lookupObject(GeometryOrientationPoint.class);
			boolean ret = false;

			if (point != null) {
				ret = !point.isShowingEditor();
			}
			
			if (ret) {
				Scene s = getCurrentScene();
				if (s != null) {
					ret = !s.isEditingPart();
				} else {
					ret = false;
				}
			}
			
			// There can't be an instance of Surface Mesh widget.
			if (ret) {
				Simulation sim = getSimulationProcessObject().getSimulation();
				ret = (sim.has(SurfaceMeshWidget.class) == null);
			}			
			
			super.setEnabled(ret);
		}
		
	}

	/**
	 * Returns the registry's selected scene only when it belongs to the same simulation as the
	 * selected node; otherwise returns null.
	 */
	protected Scene getCurrentScene() {
		StarBeanNode beanNode = (StarBeanNode) lookupObject(StarBeanNode.class);
		Scene s = VisRegistry.getDefault().getSelectedScene();
		if (s != null && s.getSimulation() == beanNode.getSimulation()) {
			return s;
		} else {
			return null;
		}
	}
	
	public void performAction() {
		final GeometryOrientationPoint point = (GeometryOrientationPoint) lookupObject(GeometryOrientationPoint.class);
		final Scene s = getCurrentScene();
		if (s != null) {
			// The edit is queued on the event dispatch thread instead of being run directly inside
			// the action call.
			EdtUtils.invokeLater(new Runnable() {
				@Override
				public void run() {
					point.editLocationInScene(s);
				}
			});
		}
	}
	
}
