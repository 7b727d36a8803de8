package star.meshing.ui;

import java.util.Collection;

import star.common.GeometryObject;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

/**
 * Dialog for creating an offset parts meshing operation
 */
@StarDialog(title = "Create Offset Operation")
public class CreateOffsetPartsOperationDialog extends CreateOperationPartSelectorDialog {

  /**
   * The localized "Offset" text is passed to the manager each time an operation is created.
   */
  @StarField("Offset")
  private static final String OFFSET_OP = Localizer.getField("OFFSET_OP");

  /**
   *
   * @param manager mesh operation manager
   * @param rightClickedParts pre-selected parts
   */
  public CreateOffsetPartsOperationDialog(MeshOperationManager manager, Collection<GeometryObject> rightClickedParts) {
    super(manager, rightClickedParts);
  }

  /**
   *
   * @return offset parts operation
   */
  @Override
  protected MeshOperation createMeshOperationSpecific() {
    return _operationManager.createOffsetPartsOperation(_selectedParts, OFFSET_OP, true);
  }

  /**
   *
   * @return always false
   */
  @Override
  protected boolean allowExecuteOnCreation() {
    // No execute-on-creation checkbox is built for this dialog, so getExecuteOperation always
    // stays false.
    return false;
  }
}
