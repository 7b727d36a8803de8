/*
 * Creates a circular pattern operation from the inherited part selection and answers false when
 * the base dialog asks whether to execute on creation.
 */
package star.meshing.ui;

import java.util.Collection;

import star.common.GeometryObject;
import star.locale.annotation.StarDialog;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

/*
 *
 * @description:
 * CreateCircularPatternOperationDialog
 * ------------------------
 */
@StarDialog(title="Create Circular Pattern Operation")
public class CreateCircularPatternOperationDialog extends CreateOperationPartSelectorDialog {    
    public CreateCircularPatternOperationDialog(MeshOperationManager omgr, Collection<GeometryObject> rightClickedParts)
  {
    super(omgr, rightClickedParts);
  }

  @Override
  protected MeshOperation createMeshOperationSpecific()
  {
      // The returned operation goes back to the base dialog unchanged.
      return _operationManager.createCircularPatternOperation(_selectedParts);
  }

  @Override
  protected boolean allowExecuteOnCreation()
  {
    return false;
  }
}
