/*
 * Runs only the surface meshers of one selected automated mesh operation, inside an abortable,
 * mesh-locked operation. performAction stores the selected operation in _operation. The inner
 * operation reads that field both to run the surface meshers and to abort them, so it must be set
 * before execute is called.
 */
package star.meshing.actions;

import java.util.Collection;

import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.AutoMeshOperation;
import star.meshing.MesherBase;

@StarAction(display = "Execute Surface meshers")
public class ExecuteSurfaceAutoMeshOperationAction extends ActiveSimulationAction {
	
        /**
        * AutoMeshOperation for which the action is invoked.
        */
	protected AutoMeshOperation _operation = null;
	
       	@StarField("Abort Mesh Generation")
	protected static final String ABORT_MESH_GEN 
	    = Localizer.getField("ABORT_MESH_GEN");

	@Override
	public void setEnabled(boolean enabled) {
		
		if (!enabled) {
			super.setEnabled(enabled);
		} else {
			Collection<AutoMeshOperation> operations = lookupObjects(AutoMeshOperation.class);
			
			// Selecting more than one operation disables the action. With none selected, the loop
			// is skipped and the final call disables it.
			if (operations.size() > 1 ) {
				super.setEnabled(false);
				return;
			}
			
			// For the single operation, empty input or a clean state disables the action. A dirty
			// operation is enabled only if one of its meshers is a surface mesher; a dirty
			// operation with only volume meshers falls through to disabled.
			for (AutoMeshOperation operation : operations) {
				if (operation.getInputGeometryObjects().
	  					 isEmpty() == false) {
					if (operation.isDirty() == false) {
						super.setEnabled(false);
						return;
					}
					
					else {
						Collection<MesherBase> meshers = operation.getMeshers().getObjects();
						
						for (MesherBase mesher : meshers) {
							if (mesher.getMesherType() == MesherBase.MesherType.SURFACE_MESHER) {
								super.setEnabled(true);
								return;	
							}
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
	
	public void performAction() 
	{
		_operation = (AutoMeshOperation) lookupObject(AutoMeshOperation.class);
		new GenerateSurfaceMeshOperation(getSimulationProcessObject()).execute();
	}
	
	@StarOperation(title = "Executing Operation")
	private class GenerateSurfaceMeshOperation extends AbortableMeshLockOperation {
		
		public GenerateSurfaceMeshOperation(SimulationProcessObject simObj) {
			super(simObj);
		}
		
		@Override
		public boolean canInterrupt() {
			return true;
		}
		
		@Override
		protected void abortMeshOperation() {				
			// An abort is ignored when no operation has been stored yet.
			if (_operation != null) {
				_operation.abortMeshGeneration();
			} 
		}
		
		@Override
		protected void performAction() {			
			startMeshing();			
			_operation.executeSurfaceMeshers();
		}
		
	}

}
