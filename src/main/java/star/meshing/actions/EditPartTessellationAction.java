/*
 * Offers re-tessellation for the current selection. It is enabled when at least one tessellatable
 * part or composite part is selected. Running it gathers both kinds into one list, with
 * tessellatable parts first, and shows the edit dialog for the active simulation.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.common.CompositePart;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.Tessellatable;
import star.meshing.ui.EditPartTessellationDialog;

@StarAction(display = "Re-tessellate...")
public class EditPartTessellationAction extends ActiveSimulationAction {
	
	@Override
	public void setEnabled(boolean enabled) {
		
		if (!enabled) {
			super.setEnabled(enabled);
		} else {
			super.setEnabled(
				lookupObjects(Tessellatable.class).size() > 0 ||
				lookupObjects(CompositePart.class).size() > 0);
		}
		
	}

	public void performAction() {
		
		Collection<Tessellatable> parts = lookupObjects(Tessellatable.class);
		Collection<CompositePart> composites = lookupObjects(CompositePart.class);
		
		List<Object> toAdd = new ArrayList<Object>();
		toAdd.addAll(parts);
		toAdd.addAll(composites);
		
		EditPartTessellationDialog dlg = new EditPartTessellationDialog(toAdd);
		dlg.show(getSimulationProcessObject());
	}
	
}
