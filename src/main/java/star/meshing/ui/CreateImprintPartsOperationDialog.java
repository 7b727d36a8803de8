/*
 * Creates an imprint operation from the inherited part selection. It also answers true to the base
 * dialog's CAD-boolean query and supplies the localized "Perform CAD Imprint" string for that
 * option, while declining to execute on creation.
 */
package star.meshing.ui;

import java.util.Collection;

import star.common.GeometryObject;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

@StarDialog(title="Create Imprint Operation")
public class CreateImprintPartsOperationDialog extends CreateOperationPartSelectorDialog {

  /**
   * The annotation carries the default text, and Localizer.getField looks up the value for this
   * key.
   */
  @StarField("Perform CAD Imprint")
  protected static final String PERFORM_CAD_IMPRINT = Localizer.getField("PERFORM_CAD_IMPRINT");
  
  public CreateImprintPartsOperationDialog(MeshOperationManager operationManager, Collection<GeometryObject> rightClickedParts)
  {
    super(operationManager, rightClickedParts);
  }

  @Override
  protected MeshOperation createMeshOperationSpecific()
  {
      return _operationManager.createImprintPartsOperation(_selectedParts);
  }
  
  @Override
  protected boolean allowExecuteOnCreation()
  {
    return false;
  }
      
  @Override
  protected boolean allowPerformCadBoolean()
  {
    return true;
  }
  
  @Override
  protected String getPerformCadBooleanString()
  {
    // Gives the CAD-boolean option an imprint-specific label in place of the base class string.
    return PERFORM_CAD_IMPRINT;
  }
    

}
