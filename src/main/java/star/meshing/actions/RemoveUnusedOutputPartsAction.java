/*
 * Removes unused output parts from one selected operation. setEnabled allows the action only when
 * exactly one OperationWithUnusedParts is selected and that operation has two or more output
 * parts. performAction gathers the selected operations into a set and hands them to the inner
 * SimulationLockOperation, whose performAction calls removeUnusedOutputParts on each one.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.OperationWithUnusedParts;

@StarAction(display = "Remove Unused Output Parts")
public class RemoveUnusedOutputPartsAction extends ActiveSimulationAction {

	//----------------------------------------------------------------------------
	// Overloaded Action Methods
	//----------------------------------------------------------------------------
	@Override
	public void setEnabled(boolean value) {
		// Disabling is passed straight through; only a request to enable runs the selection checks
		// below.
		if (!value) {
			super.setEnabled(value);
		} else {
			Collection<OperationWithUnusedParts> operations = lookupObjects(OperationWithUnusedParts.class);
			// A selection of zero operations, or of two or more, disables the action.
			if (operations.size() != 1) {
				super.setEnabled(false);
				return;
			}

			// check we have at least two output parts
			for (OperationWithUnusedParts operation : operations) {
				// An operation with fewer than two output parts, for example 1, disables the
				// action.
				if (operation.getNumberOfOutputParts() < 2) {
					super.setEnabled(false);
					return;
				}
			}

			super.setEnabled(true);
		}
	}

	//--------------------------------------------------------------------------------
	public void performAction() {
		// The HashSet drops any repeated operation from the lookup, so each operation is processed
		// once.
		Set<OperationWithUnusedParts> op_set = new HashSet<OperationWithUnusedParts>();
		for (OperationWithUnusedParts operation : lookupObjects(OperationWithUnusedParts.class))
			op_set.add(operation);

		new EVRemoveUnusedOutputPartsOperation(op_set, getSimulationProcessObject()).execute();
	}

	//----------------------------------------------------------------------------
	// EVRemoveUnusedOutputPartsOperation
	//----------------------------------------------------------------------------
	@StarOperation(title = "Remove Unused Output Parts")
	public class EVRemoveUnusedOutputPartsOperation extends SimulationLockOperation {
		List<? extends OperationWithUnusedParts> _opList;

		public EVRemoveUnusedOutputPartsOperation(Collection<? extends OperationWithUnusedParts> evoList,
				SimulationProcessObject spo) {
			super(spo);
			// The ArrayList copy gives the operation its own list, independent of the collection
			// passed in.
			_opList = new ArrayList<OperationWithUnusedParts>(evoList);
		}

		// ------------------------------------------------------------------------
		// Overloaded SimulationLockOperation Methods
		// ------------------------------------------------------------------------
		protected void performAction() {
			// Operations are processed in list order, which comes from the HashSet and so follows
			// no defined order.
			for (OperationWithUnusedParts evo : _opList) {
				evo.removeUnusedOutputParts();
			}
		}
	}
}
