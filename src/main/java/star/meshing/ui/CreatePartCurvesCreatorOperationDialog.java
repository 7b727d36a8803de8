/*
 * Creates a part-curves-creator mesh operation from the selected input parts and adds a panel of
 * mark-part-curve options below the part selector. The base dialog calls getOptionalComponents
 * while it builds its panel. On apply it calls onApplySpecific before createMeshOperationSpecific,
 * so the options read from the panel are ready when the operation is created.
 */
package star.meshing.ui;

import java.awt.Component;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

import star.base.neo.NeoGui;
import star.common.GeometryObject;
import star.locale.annotation.StarDialog;
import star.meshing.MarkPartCurveOptions;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

@StarDialog(title = "Create Part Curves Creator Operation")
public class CreatePartCurvesCreatorOperationDialog extends CreateOperationPartSelectorDialog {

  /**
   * Created when the base panel asks for optional components.
   */
  MarkPartCurveOptionsPanel _optionsPanel = null;
  /**
   * Stays null until apply copies the panel's options here.
   */
  MarkPartCurveOptions _options = null;

  /**
   *
   * @param manager MeshOperationManager
   * @param rightClickedParts selected parts
   */
  public CreatePartCurvesCreatorOperationDialog(MeshOperationManager manager,Collection<GeometryObject> rightClickedParts) {
      super(manager, rightClickedParts);
    }

  /**
   * sets options
   */
  @Override
  protected void onApplySpecific() {
      _options = _optionsPanel.getOptions();
    }

  /**
   *
   * @return a part curves creator operation
   */
  @Override
  protected MeshOperation createMeshOperationSpecific() {
      return _operationManager.createPartCurvesCreatorOperation(_selectedParts, _options);
    }

  /**
   * add mark parts options panel
   * @param parentPanel inputs panel
   * @param components optional components
   */
  @Override
  protected void getOptionalComponents(CreateOperationPartSelectorPanel parentPanel, List<List<? extends Component>> components) {
      _optionsPanel = new MarkPartCurveOptionsPanel(_operationManager.getSimulation());
      // The options panel is centered horizontally and added as one extra row above the
      // checkboxes.
      components.add(Arrays.asList(new JPanel[]{NeoGui.createCenteredHorizontalBoxPanel(_optionsPanel)}));
    }

}
