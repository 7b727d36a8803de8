/*
 * Execute action for replace-parts operations that is enabled only for a single dirty operation
 * with output parts and a source that matches its replacement mode. It then runs that operation
 * through ExecuteReplacePartsOperation.
 */
package star.meshing.actions;

import java.util.Collection;

import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.MeshOperation;
import star.meshing.ReplacePartsOperation;
import star.meshing.ReplacementModeType;

@StarAction(display = "Execute")
public class ExecuteReplacePartsOperationAction extends ActiveSimulationAction {
  @Override
  public void setEnabled(boolean enabled) {
    if (!enabled) {
      super.setEnabled(enabled);
    } else {
      Collection<ReplacePartsOperation> operations = lookupObjects(ReplacePartsOperation.class);
      // Several selections disable the action. An empty selection skips the loop and leaves the
      // action enabled.
      if (operations.size() > 1) {
        super.setEnabled(false);
        return;
      }
      for (MeshOperation operation : operations) {
        if (!operation.isDirty()) {
          super.setEnabled(false);
          return;
        }
        ReplacePartsOperation op = (ReplacePartsOperation)operation;
        if (op.getOutputParts().isEmpty()) {
          super.setEnabled(false);
          return;
        }
        // && binds tighter than ||, so this disables when ExistingPart has no input geometry or
        // when FromFile has an empty filename. For example, FromFile with no inputs but a filename
        // set stays enabled.
        if (op.getReplacementMode() == ReplacementModeType.ExistingPart &&
            op.getInputGeometryObjects().isEmpty() ||
            op.getReplacementMode() == ReplacementModeType.FromFile &&
                op.getFilename().isEmpty()) {
          super.setEnabled(false);
          return;
        }
      }
      super.setEnabled(true);
    }
  }

  public void performAction() {
    MeshOperation operation = (MeshOperation)lookupObject(ReplacePartsOperation.class);
    new ExecuteReplacePartsOperation(getSimulationProcessObject(), operation).execute();
  }
}
