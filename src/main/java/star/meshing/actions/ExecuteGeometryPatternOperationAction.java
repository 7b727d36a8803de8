/*
 * Execute action that is enabled only when at most one mesh operation is selected and each
 * selected operation is dirty and has input geometry. It then runs the selected geometry pattern
 * operation through ExecuteGeometryPatternOperation.
 */
package star.meshing.actions;

import java.util.Collection;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.GeometryPatternOperation;
import star.meshing.MeshOperation;

@StarAction(display = "Execute")
public class ExecuteGeometryPatternOperationAction extends ActiveSimulationAction {
  @Override
  public void setEnabled(boolean enabled) {
    if (!enabled) {
      super.setEnabled(enabled);
    } else {
      Collection<MeshOperation> operations = lookupObjects(MeshOperation.class);
      // More than one selected operation disables the action. With none selected, the loop is
      // skipped and the action ends enabled.
      if (operations.size() > 1) {
        super.setEnabled(false);
        return;
      }
      for (MeshOperation operation : operations) {
        if (!operation.isDirty()) {
          super.setEnabled(false);
          return;
        }
        if (operation.getInputGeometryObjects().isEmpty()) {
          super.setEnabled(false);
          return;
        }
      }
      super.setEnabled(true);
    }
  }

  public void performAction() {
    MeshOperation operation = (MeshOperation)lookupObject(GeometryPatternOperation.class);
    new ExecuteGeometryPatternOperation(getSimulationProcessObject(), operation).execute();
  }
}
