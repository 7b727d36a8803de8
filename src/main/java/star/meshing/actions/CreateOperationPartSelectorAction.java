/*
 * Shared base for actions that open a part-selector dialog to create a mesh operation.
 * createDialog resolves the mesh operation manager, either directly from the lookup or from the
 * simulation of the first selected geometry object. It records the manager, the selected parts and
 * the manager's tree node, then asks the subclass for its dialog. performAction shows that dialog
 * and, once it finishes, selects, configures and optionally executes the new operation.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import star.common.GeometryObject;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.DialogAction;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;
import star.meshing.ui.CreateOperationPartSelectorDialog;
import star.meshing.ui.MeshOperationManagerNode;

public abstract class CreateOperationPartSelectorAction extends DialogAction {

  /**
   * Set only in createDialog, just before createDialogSpecific runs, so subclasses can pass it to
   * their dialogs.
   */
  protected MeshOperationManager _manager = null;
  StarBeanNode _momNode = null;

  boolean _operationFromParts = false;
  protected List<GeometryObject> _rightClickedParts = null;

  protected abstract CreateOperationPartSelectorDialog createDialogSpecific();

  @Override
  protected CreateOperationPartSelectorDialog createDialog() {
    /*
     * Try to retrieve the mesh operation manager
     */
    MeshOperationManager man;

    man = (MeshOperationManager) lookupObject(MeshOperationManager.class);

    // Replaced on every call so subclasses get a non-null list, which stays empty when the manager
    // came straight from the lookup.
    _rightClickedParts = new ArrayList<GeometryObject>();
    if (man == null) {
      /*
       * If the manager cannot be found through the prior ways, try to look up for the selected
       * part in the simulation tree.
       */
      HashSet<GeometryObject> curObjects = new HashSet<>(lookupObjects(GeometryObject.class));
      for (Object part : curObjects) {
        if (part instanceof GeometryObject) {
          GeometryObject gp = (GeometryObject) part;
          _rightClickedParts.add(gp);
        }
      }
      /*
       * If we get anything from the object lookup, find the mesh operation manager from the
       * simulation instead.
       */
      if (_rightClickedParts.size() > 0) {
        // Only the first part is used to reach the simulation that owns the manager.
        man =
                _rightClickedParts
                        .get(0)
                        .getSimulation()
                        .get(MeshOperationManager.class);
      }
    }
    if (man == null) {
      // A null dialog makes performAction return without showing anything.
      return null;
    }
    _manager = man;
    _momNode = MeshOperationManagerNode
            .getNode(getSimulationProcessObject().getSimulationProcessNode());
    return createDialogSpecific();
  }

  @Override
  public void performAction() {
    final CreateOperationPartSelectorDialog dialog = createDialog();

    if (dialog == null) {
      return;
    }

    // Runs when the dialog finishes; if no operation was created, nothing is selected, configured
    // or executed.
    dialog.setOnFinished(new Runnable() {

      @Override
      public void run() {
        MeshOperation operation = dialog.getOperationCreated();
        if (operation != null) {
          if (_momNode != null) {
            _momNode.selectNodeFor(operation);
          }
          // These flags are only pushed when true, so a false dialog setting leaves the
          // operation's current value alone.
          if (dialog.getPerformCadBoolean()) {
            operation.setPerformCADBoolean(dialog.getPerformCadBoolean());
          }
          if (dialog.getLinkOutputPartName()) {
            operation.setLinkOutputPartName(dialog.getLinkOutputPartName());
          }
          boolean executeOperation = dialog.getExecuteOperation();
          if (executeOperation) {
            // Execution comes after the flags are set, so the run sees them.
            new GenerateMeshOperation(getSimulationProcessObject(), operation)
                    .execute();
          }
        }
      }
    });
    dialog.show(getSimulationProcessObject());
  }

  /**
   * Both branches end up passing the requested value, so no selection check gates this action.
   */
  @Override
  public void setEnabled(boolean value) {
    if (!value) {
      super.setEnabled(value);
    } else {
      super.setEnabled(true);
    }
  }
}
