/*
 * Runs every mesh operation under the selected manager as one abortable, mesh-locked operation.
 * setEnabled turns the action on only when the manager exists and at least one of its operations
 * is dirty. performAction wraps the manager in the inner operation, and aborting that operation
 * cancels the manager's mesh generation.
 */
package star.meshing.actions;

import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

@StarAction(display = "Execute All")
public class ExecuteAllMeshOperationsAction extends ActiveSimulationAction {

	public void performAction() {
		MeshOperationManager mom = (MeshOperationManager) lookupObject(MeshOperationManager.class);
		new ApplyOperation(getSimulationProcessObject(), mom).execute();
	}

	@Override
        public void setEnabled(boolean   value) {
		if (! value) {
			super.setEnabled(value);
		} else {
			MeshOperationManager mom = (MeshOperationManager) lookupObject(MeshOperationManager.class);
			// The loop stops at the first dirty operation. If the list is empty or no operation is
			// dirty, the action is disabled.
			if ((mom != null) && !mom.getObjects().isEmpty()) {
				for (MeshOperation mo : mom.getObjects()) {
					if (mo.isDirty()) {
						super.setEnabled(true);
						return;
					}
				}	
				super.setEnabled(false);
			} else {
				super.setEnabled(false);
			}
		}
	}
	
	@StarOperation(title = "Executing Operations")
	private class ApplyOperation extends AbortableMeshLockOperation {
		
		private MeshOperationManager _mom = null;

		public ApplyOperation(SimulationProcessObject sim, MeshOperationManager mom) {
			super(sim);
			_mom = mom;
		}
		
		@Override
		public boolean canInterrupt() {
			return true;
		}
		
		@Override
		protected void abortMeshOperation() {				
			// The null check lets an abort do nothing when no manager was found at lookup.
			if (_mom != null) {
				_mom.abortMeshGeneration();
			} 
		}
		
		@Override
		protected void performAction() {
			// startMeshing from the base class runs before the manager executes all of its
			// operations.
			startMeshing();
			_mom.executeAll();
		}
		
	}
	
}
