/*
 * Executes the selected mesh operations in the manager's child order. setEnabled checks three
 * conditions in turn: the selection is not empty, at least one operation is dirty and has input,
 * and every selected operation reports isExecuteEnabled(false).
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.MeshOperation;

@StarAction(display = "Execute")
public class ExecuteMeshOperationAction extends ActiveSimulationAction {
	
	@StarField("Abort Mesh Generation")
	protected static final String ABORT_MESH_GEN 
	    = Localizer.getField("ABORT_MESH_GEN");
	
	@Override
	public void setEnabled(boolean enabled) {

		if (enabled) {
			// determine whether any mesh operations are selected
			Collection<MeshOperation> operations = lookupObjects(MeshOperation.class);
			if (operations.isEmpty()) {
				super.setEnabled(false);
				return;
			} 
				
			boolean hasDirtyOperation = false;
				
			// then determine whether any of them is out of date and has input
			for (MeshOperation operation : operations) {
				if (operation.isDirty() && !operation.hasEmptyInput()) {
					hasDirtyOperation = true;
					break;
				}
			} 
					
			if (!hasDirtyOperation) { 
				super.setEnabled(false);
				return;
			}
				
			// A single blocked operation disables the whole action. For example, with two
			// operations selected, one dirty with input and the other reporting execute disabled,
			// the action stays off.
			for (MeshOperation operation : operations) {
				if (!operation.isExecuteEnabled(false)) {
					super.setEnabled(false);
					return;
				}
			}
				
			super.setEnabled(true);
		} else {
			super.setEnabled(enabled);
		}
		
	}

	public void performAction() {
		
		Collection<MeshOperation> c = lookupObjects(MeshOperation.class);
		List<MeshOperation> operations = new ArrayList<MeshOperation>(c);
		// The sort uses the comparator from the first operation's manager, so the run order
		// follows the manager's children rather than the selection order.
		Collections.sort(operations, operations.get(0).getManager().getChildrenComparator());
		
		// execute them in sorted order
		new GenerateMeshOperation(getSimulationProcessObject(), operations).execute();
	}
	
}
