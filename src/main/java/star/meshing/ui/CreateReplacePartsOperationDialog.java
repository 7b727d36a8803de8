/*
 * Builds the dialog for a replace-parts mesh operation, where either a source part or a file
 * supplies the mesh for a target part. The constructor empties the inherited input list and seeds
 * the target from the first right-clicked GeometryPart. The custom panel shows a mode combo, a
 * source selector, a file chooser and a target selector. The two selectors' descriptors use each
 * other's current pick as context, so changing either side rebuilds the other's descriptor. On
 * apply the panel copies both selections into the dialog fields, and createMeshOperationSpecific
 * reads them with the combo mode and the file panel to configure the operation.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoComboBox;
import star.base.neo.NeoGui;
import star.common.FilePathGlobalParameter;
import star.common.FilterModel;
import star.common.GeometryObject;
import star.common.GeometryPart;
import star.common.Simulation;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelectorField;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;
import star.meshing.ReplacePartsFileEditor;
import star.meshing.ReplacePartsOperation;
import star.meshing.ReplacementModeType;

/**
 *  Java Class CreateReplacePartsOperationDialog
 */

@StarDialog(title="Create Replace Part Operation")
public class CreateReplacePartsOperationDialog extends CreateOperationPartSelectorDialog
{
  // ------ Private Static Fields ------

  @StarField(value="Obtain Mesh From")
  private static final String REPLACE_TYPE = Localizer.getField("REPLACE_TYPE");
  
  @StarField(value="Source Part")
  private static final String SOURCE_PART_TITLE = Localizer.getField("SOURCE_PART_TITLE");

  @StarField(value="File")
  private static final String FILE = Localizer.getField("FILE");
  
  @StarField(value="Target Part")
  private static final String TARGET_PART_TITLE = Localizer.getField("TARGET_PART_TITLE");

  // ------- Protected instance fields ------
  protected CustomSelectorPanel _panel = null;
  
  /**
   * Parts to be replaced: at construction only the first right-clicked GeometryPart, later
   * overwritten on apply by the target selector's contents.
   */
  protected List<GeometryPart> _targetParts = null;
  
  /**
   * Constructor for CreateReplacePartsOperationDialog
   */

  public CreateReplacePartsOperationDialog(MeshOperationManager manager, final Collection<GeometryObject> rightClickedParts)
  {
    super(manager, rightClickedParts);
    setFilterModel(FilterModel.ReplacePartsOperationInputFilterModel);
    // Empties the inherited input list so the source starts blank; right-clicked objects become
    // targets here, not sources.
    _selectedParts.clear();
    _targetParts = new ArrayList<>(); 
    for (GeometryObject go : rightClickedParts)
    {
      if (go instanceof GeometryPart)
      {
        GeometryPart part = (GeometryPart) go;
        _targetParts.add(part);
        // Stops at the first GeometryPart: with parts A and B right-clicked, only A becomes the
        // target, and non-part objects before A are skipped.
        break;
      }
    }
  }
  
  /**
   * Create Mesh Operation
   */

  protected MeshOperation createMeshOperationSpecific()
  {
    // Depends on _panel existing and on onApply having refreshed _selectedParts and _targetParts
    // just before this runs.
    ReplacePartsOperation spo = (ReplacePartsOperation) _operationManager.createReplacePartsOperation(_selectedParts);
    spo.getOutputParts().addObjects(_targetParts);
    spo.setReplacementMode((ReplacementModeType) _panel._replaceTypeComboBox.getSelectedItem());
    // A file path parameter chosen in the file panel takes precedence; otherwise the panel's raw
    // text is stored as the path.
    if (_panel._filePanel.getParameter().isPresent())
    {
      spo.setFilePathParameter((FilePathGlobalParameter) _panel._filePanel.getParameter().get());
    }
    else
    {
      spo.setFilePath(_panel._filePanel.getText());
    }
    return spo;
  }
  
  @Override
  protected SimulationPanel createPanel()
  {
    // Creates the panel lazily and returns the same instance on later calls, so the fields read in
    // createMeshOperationSpecific belong to the shown panel.
    if (_panel == null)
      _panel = new CustomSelectorPanel();

    return _panel;
  }

  @Override
  protected ModelDescriptor.SelectionType getInputSelectionType()
  {
    // Restricts the inherited input selection to a single part, matching the single-choice source
    // selector.
    return ModelDescriptor.SelectionType.Single;
  }
 

  protected class CustomSelectorPanel extends SimpleSimulationPanel
  {
    // ------CustomSelectorPanel instance fields ------

    private Simulation _sim = null;
    NeoComboBox<ReplacementModeType> _replaceTypeComboBox = null;
    private ObjectSelectorField _sourcePartField= null;
    ReplacePartFileSelectPanel _filePanel = null;
    private ObjectSelectorField _targetPartField= null;
    private JCheckBox _executeOnOk = null;

    public CustomSelectorPanel()
    {
      super();
      // Takes the simulation from the operation manager, which the dialog's superclass constructor
      // must already have stored.
      _sim = _operationManager.getSimulation();

      setLayout(new BorderLayout(0, 12));
 
      final List<List<? extends Component>> components = new ArrayList<>();
      
      // Add a strut for space
      components.add(Arrays.asList(NeoGui.relatedVerticalStrut()));
      
      //Replace type
      _replaceTypeComboBox = new NeoComboBox<>(ReplacementModeType.values());
      // Starts in existing-part mode, which is why the file panel is disabled below while the
      // source selector stays enabled.
      _replaceTypeComboBox.setSelectedItem(ReplacementModeType.ExistingPart);
      
      _replaceTypeComboBox.addActionListener(
        new ActionListener()
        {
          @Override
          public void 
          actionPerformed(ActionEvent evt)
          {
            // Only one of source part and file is active at a time; leaving existing-part mode
            // also clears the source selection, so no earlier part is carried into apply.
            if (_replaceTypeComboBox.getSelectedItem() == ReplacementModeType.ExistingPart)
            {
              _filePanel.setEnabled(false);
              _sourcePartField.setEnabled(true);
            }
            else
            {
              _filePanel.setEnabled(true);
              _sourcePartField.setEnabled(false);
              _sourcePartField.setSelected(null);
            }
          }
        }
      );
      
      components.add(Arrays.asList(new JLabel(REPLACE_TYPE), _replaceTypeComboBox));
    
      //Source Parts
      GeometryPart sourcePart = null;
      // _selectedParts was cleared in the constructor, so the source normally starts unselected
      // while the target starts as the seeded right-clicked part.
      if(!_selectedParts.isEmpty())
        sourcePart = _selectedParts.get(0);
      GeometryPart targetPart = null;
      if(!_targetParts.isEmpty())
        targetPart = _targetParts.get(0);
      
      // The source selector is filtered in the context of the target part, and the target selector
      // below in the context of the source part.
      final SelectorDescriptor sourceDescriptor = new SelectorDescriptor.Builder(
          _sim, 
          FilterModel.ReplacePartsOperationInputFilterModel)
            .selectionType(ModelDescriptor.SelectionType.Single)
            .context(targetPart)
            .selected(sourcePart) 
            .build();
      _sourcePartField = new ObjectSelectorField();
      _sourcePartField.setModelDescriptor(sourceDescriptor);
      _sourcePartField.addSelectionListener(
          new SelectionListener()
          {
            @Override
            public void 
            selectionChanged(SelectionEvent e)
            {
              updateOnSourcePartChanged();
            }
          });
      components.add(Arrays.asList(new JLabel(SOURCE_PART_TITLE),_sourcePartField));

      //File Panel
      
      ArrayList<String> allExtensions = new ArrayList<>();
      ArrayList<String> formattedDescriptions = new ArrayList<>();
      // Fills the two lists in parallel, each extension paired with its description at the same
      // index, to drive the file chooser's filters.
      ReplacePartsFileEditor.getAllowedExtensions(_sim, allExtensions, formattedDescriptions); 

      _filePanel = new ReplacePartFileSelectPanel("", 
          allExtensions.toArray(new String[allExtensions.size()]), 
          formattedDescriptions.toArray(new String[formattedDescriptions.size()]),
          false, 
          false);
      // Disabled to match the initial existing-part mode; the combo listener re-enables it when
      // another mode is chosen.
      _filePanel.setEnabled(false);
      
      components.add(Arrays.asList(new JLabel(FILE),_filePanel));
     
      //Target Parts
      
      final SelectorDescriptor targetDescriptor = new SelectorDescriptor.Builder(
          _sim, 
          FilterModel.ReplacePartsOperationTargetFilterModel)
            .selectionType(ModelDescriptor.SelectionType.Single)
            .context(getSelectedPart(_sourcePartField))
            .selected(targetPart)
            .build();
      // Asks for selection validation on the initial target descriptor only.
      targetDescriptor.setSelectionValidationRequired(true);
      _targetPartField = new ObjectSelectorField(null);
      _targetPartField.setModelDescriptor(targetDescriptor);
      
      _targetPartField.addSelectionListener(
          new SelectionListener()
          {
            @Override
            public void 
            selectionChanged(SelectionEvent e)
            {
              updateOnTargetPartChanged();
            }
          });
      components.add(Arrays.asList(new JLabel(TARGET_PART_TITLE),_targetPartField));
      
      // The execute-on-OK box joins the inherited checkbox rows only when execution at creation is
      // allowed; the rows are then laid out two per line.
      if (allowExecuteOnCreation())
      {
        _executeOnOk = new JCheckBox(getExecuteOnOkString());
        _executeOnOk.setSelected(false);
        _checkBoxes.add(Arrays.asList(_executeOnOk));
      }
      if (!_checkBoxes.isEmpty())
      {
        final JPanel checkBoxPanel = NeoGui.createGroupLayoutPanel(_checkBoxes, 2);
        checkBoxPanel.setMaximumSize(checkBoxPanel.getPreferredSize());
        components.add(Arrays.asList(NeoGui.createCenteredHorizontalBoxPanel(checkBoxPanel)));
      }
      
      final JPanel componentPanel = NeoGui.createGroupLayoutPanel(components);
      // Fixes the preferred width at 450 pixels while keeping the height the layout computed.
      componentPanel.setPreferredSize(new Dimension(450, componentPanel.getPreferredSize().height));

      add( componentPanel, BorderLayout.CENTER );
    }
    
    private GeometryPart getSelectedPart(ObjectSelectorField partSelector)
    {
      // Converts the selector's keys into parts and returns the first one, or null when nothing is
      // selected.
      final Vector<GeometryPart> selected = new Vector<>(SelectorUtils.createObjects(_sim, partSelector.getSelected()));

      if( selected.isEmpty() == true)
        return null;

      return selected.firstElement();
    }
    private void updateOnSourcePartChanged()
    {
      final GeometryPart sourcePart = getSelectedPart(_sourcePartField);
      final GeometryPart targetPart = getSelectedPart(_targetPartField);
          
      // Replaces the target descriptor rather than editing it, keeping the current target selected
      // and using the new source as context.
      final SelectorDescriptor targetDescriptor = new SelectorDescriptor.Builder(
          _sim, 
          FilterModel.ReplacePartsOperationTargetFilterModel)
            .selected(targetPart)
            .context(sourcePart)
            .selectionType(ModelDescriptor.SelectionType.Single)
            .build();
      _targetPartField.setModelDescriptor(targetDescriptor);
    }
    
    private void updateOnTargetPartChanged()
    {
      final GeometryPart sourcePart = getSelectedPart(_sourcePartField);
      final GeometryPart targetPart = getSelectedPart(_targetPartField);
          
      // Mirror of the source handler: rebuilds the source descriptor with the new target as
      // context and the current source still selected.
      final SelectorDescriptor sourceDescriptor = new SelectorDescriptor.Builder(
          _sim, 
          FilterModel.ReplacePartsOperationInputFilterModel)
            .selected(sourcePart)
            .context(targetPart)
            .selectionType(ModelDescriptor.SelectionType.Single)
            .build();
      _sourcePartField.setModelDescriptor(sourceDescriptor);
    }
    
    public void 
    onApply()
    {
      // Copies both selectors' picks into the dialog fields before createMeshOperation, which
      // reads them through createMeshOperationSpecific.
      _selectedParts = SelectorUtils.createObjects(_sim, _sourcePartField.getSelected());
      _targetParts = SelectorUtils.createObjects(_sim, _targetPartField.getSelected());
      onApplySpecific();
      createMeshOperation();
      // _executeOnOk exists only if allowExecuteOnCreation was true when the panel was built, so
      // the same check guards this read.
      if (allowExecuteOnCreation())
      {
        _executeOperation = _executeOnOk.isSelected();
      }      
    }
  }

} //  end of java class
