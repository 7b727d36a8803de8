/*
 * Builds the dialog for a subtract-parts operation: the chosen input parts feed the operation, and
 * one target part is picked in a single-choice selector. Whenever the input parts change, a
 * listener replaces the input list and rebuilds the target selector's descriptor from the input
 * context. That rebuild keeps the current target only if the target or one of its geometry parents
 * is among the inputs. Before the panel rows are built, the target defaults to the first leaf of
 * the first input that has leaves. On apply the selector's pick overwrites it, and the operation
 * receives the target only if it is still valid.
 */
package star.meshing.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

import star.base.neo.ClientServerObject;
import star.base.neo.CsoKeyProvider;
import star.common.FilterModel;
import star.common.GeometryObject;
import star.common.GeometryPart;
import star.common.Simulation;
import star.coremodule.objectselector.ObjectSelectorField;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;
import star.meshing.MeshPart;
import star.meshing.SubtractPartsOperation;

/**
 * Java class for subtract part mesh operation dialog
 */

@StarDialog(title="Create Subtract Operation")
public class CreateSubtractPartsOperationDialog extends CreateOperationPartSelectorDialog
{

  // ------- Instance fields ------
  MeshPart _targetPart = null;

  /**
   * Constructor
   */
  public CreateSubtractPartsOperationDialog(MeshOperationManager manager, Collection<GeometryObject> rightClickedParts)
  {
    super(manager, rightClickedParts);
    // Keeps _selectedParts in step with the inherited input selection and refreshes the target
    // choices on each change.
    addInputPartsChangedListener(new InputPartsChangedListener()
    {

      @Override
      public void inputPartsChanged(Collection<GeometryPart> newParts)
      {
        _selectedParts.clear();
        _selectedParts.addAll(newParts);
        updatePartsDescriptor();
      }
    });
    // The field is declared below the constructor but must exist before updatePartsDescriptor
    // assigns its descriptor.
    _targetPartField = new ObjectSelectorField();
    updatePartsDescriptor();

  }

  @StarField(value="Target Part")
  private static final String TARGET_PART_TITLE = Localizer.getField("TARGET_PART_TITLE");

  // ------- Private instance fields ------
  private ObjectSelectorField _targetPartField = null;

  /**
   * Create mesh operation
   */

  @Override
  protected MeshOperation createMeshOperationSpecific()
  {
    
    SubtractPartsOperation spo = (SubtractPartsOperation) _operationManager.createSubtractPartsOperation(_selectedParts);
    // A target not under any input part, or a null target, is left unset rather than passed to the
    // operation.
    if (isTargetValid())
    {
      spo.setTargetPart(_targetPart);
    }
    return spo;
  }
  
  @Override
  protected void onApplySpecific()
  {
    // Reads the target from the selector at apply time, replacing any default chosen while the
    // panel was built.
    setTargetPartFromSelector();
  }

  @Override
  protected void getOptionalComponents(CreateOperationPartSelectorPanel parentPanel, List<List<? extends Component>> components)
  {
    // Defaults the target to the first leaf of the first input part that has any leaves; the cast
    // treats that leaf as a MeshPart.
    for (GeometryPart gp : _selectedParts)
    {
      final Collection<GeometryPart> leafParts = gp.getLeafParts();
      if (!leafParts.isEmpty())
      {
        _targetPart = (MeshPart) (leafParts.iterator().next());
        break;
      }
    }
    final ArrayList<JComponent> rowComponents = new ArrayList<>();
    rowComponents.add(new JLabel(TARGET_PART_TITLE));
    rowComponents.add(_targetPartField);
    components.add(rowComponents);
  }

  private void setTargetPartFromSelector()
  {
    final Collection<MeshPart> targetPartsSelected = SelectorUtils.createObjects(_operationManager.getSimulation(),
        _targetPartField.getSelected());
    // An empty selection clears the target, so the operation is then created without one.
    if (targetPartsSelected.isEmpty())
    {
      _targetPart = null;
    }
    else
    {
      _targetPart = targetPartsSelected.iterator().next();
    }
  }

  private void updatePartsDescriptor()
  {
    final Collection<? extends CsoKeyProvider> context = getInputPartsContext();
    final Simulation sim = _operationManager.getSimulation();
    SelectorDescriptor partsDescriptor = null;

    // With no input context the selector gets the empty filter model and a single-choice setting,
    // so it offers no parts.
    if (context == null || context.size() == 0)
    {
      FilterModel filterModel = FilterModel.EmptyFilterModel;
      partsDescriptor = new SelectorDescriptor.Builder(sim, filterModel).multiSelect(false).build();
    }
    else
    {
      final List<GeometryObject> targetPartList = new ArrayList<>();
      // Drops a target that is no longer related to the inputs, so it is not preselected in the
      // rebuilt descriptor.
      if (!isTargetValid())
      {
        _targetPart = null;
      }
      else
      {
        targetPartList.add(_targetPart);
      }
      FilterModel filterModel = FilterModel.BooleanPartsOperationTargetPartsFilterModel;

      partsDescriptor = new SelectorDescriptor.Builder(sim, filterModel).context(context.toArray(new CsoKeyProvider[0]))
          .multiSelect(false).selected(targetPartList).build();
    }
    _targetPartField.setModelDescriptor(partsDescriptor);
  }

  @Override
  protected boolean showObjectSelector()
  {
    // Returns false so the inherited object selector is not shown in this dialog.
    return false;
  }

  private boolean isTargetValid()
  {
    // Walks up from the target through parentGeometryObject until null; for example, a leaf whose
    // grandparent is an input part counts as valid. A null target returns false at once.
    for (ClientServerObject object = _targetPart; object != null; object = ((GeometryObject) object).parentGeometryObject())
    {
      if (_selectedParts.contains(object))
      {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean allowPerformCadBoolean()
  {
    // Opts this dialog in to the inherited CAD boolean permission.
    return true;
  }

}
