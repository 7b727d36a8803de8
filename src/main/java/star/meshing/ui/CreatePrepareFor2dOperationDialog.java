package star.meshing.ui;

import java.util.Collection;

import star.common.FilterModel;
import star.common.GeometryObject;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

/**
 * Create a dialog to add a prepare for 2d meshing operation
 */

@StarDialog(title="Create Badge for 2D Meshing Operation")
public class CreatePrepareFor2dOperationDialog extends CreateOperationPartSelectorDialog
{

  /**
   * Constructor
   * @param manager the manager of operations
   * @param rightClickedParts geometry objects that were right clicked to launch the dialog 
   */
  public CreatePrepareFor2dOperationDialog(MeshOperationManager manager, Collection<GeometryObject> rightClickedParts)
  {
    super(manager, rightClickedParts);
    // Called after super so this filter replaces the base dialog's, limiting input to parts valid
    // for this operation.
    setFilterModel(FilterModel.PrepareFor2dInputPartsFilterModel);
  }

  @Override
  protected MeshOperation createMeshOperationSpecific()
  {
    // Builds the operation from whatever input parts the base dialog holds when apply runs.
    return _operationManager.createPrepareFor2dOperation(_selectedParts);
  }

}
