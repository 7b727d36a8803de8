/*
 * Deprecated action that runs the full execute of the selected automated mesh operation. It is
 * enabled when a selected operation that has input has a volume mesher.
 */
package star.meshing.actions;

import java.util.Collection;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.AutoMeshOperation;
import star.meshing.MesherBase;

@Deprecated
@StarAction(display = "Execute Volume meshers")
public class ExecuteVolumeAutoMeshOperationAction extends ActiveSimulationAction {

	public void performAction() {
		
		AutoMeshOperation operation = (AutoMeshOperation) lookupObject(AutoMeshOperation.class);
		operation.execute();
	}

	@Override
	public void setEnabled(boolean enabled) {
		
		if (!enabled) {
			super.setEnabled(enabled);
		} else {
			Collection<AutoMeshOperation> operations = lookupObjects(AutoMeshOperation.class);
			
			// Operations are checked in order. The first one with empty input disables the action
			// at once, and a volume mesher in one with input enables it. For example, an operation
			// with input but only surface meshers, followed by one with empty input, leaves the
			// action disabled.
			for (AutoMeshOperation operation : operations) {
				if (operation.getInputGeometryObjects().
	  					 isEmpty() == false) {

					Collection<MesherBase> meshers = operation.getMeshers().getObjects();
					for (MesherBase mesher : meshers) {
						if (mesher.getMesherType() == MesherBase.MesherType.VOLUME_MESHER) {
							super.setEnabled(true);
							return;
						}
					}
				} else {
					super.setEnabled(false);
					return;
				}
			}
			super.setEnabled(false);
		}
	}
	
}
