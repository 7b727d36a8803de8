/*
 * Provides the shared dialog for creating a mesh operation from a set of input parts. The
 * constructor keeps the right-clicked parts. createPanel builds one input panel that shows them in
 * either a full object selector or a compact selector field, followed by any rows a subclass adds
 * and up to three option checkboxes. On apply the panel turns the current selection back into
 * parts, lets the subclass read its extra inputs, asks the subclass to create the operation and
 * then records the checkbox states for callers to read through the getters. A selection listener
 * on the compact field reports part changes to registered InputPartsChangedListeners.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EventListener;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoGui;
import star.common.FilterModel;
import star.common.GeometryObject;
import star.common.GeometryPart;
import star.common.Simulation;
import star.coremodule.objectselector.FilterModelSupport;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.ObjectSelectorField;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;

/**
 * Base class for dialogs which contain an ObjectSelector titled "Input Parts".  Derived classes may implement the
 * following methods to customize the dialogs behavior:
 *
 *  - getOptionalComponents
 *  - createMeshOperationSpecific
 */
public abstract class CreateOperationPartSelectorDialog extends OkCancelSimulationDialog {

  @StarField("Input Parts")
  static private final String INPUT_PARTS_TITLE = Localizer.getField("INPUT_PARTS_TITLE");

  @StarField("Execute Operation Upon Creation")
  static protected final String EXECUTE_ON_OK = Localizer.getField("EXECUTE_ON_OK");

  @StarField("Perform CAD Boolean")
  static protected final String PERFORM_CAD_BOOLEAN = Localizer.getField("PERFORM_CAD_BOOLEAN");

  @StarField("Link Output Part Name(s)")
  static protected final String LINK_OUTPUT_PART_NAME = Localizer.getField("LINK_OUTPUT_PART_NAME");

  /**
   * Built once by createPanel and reused; getInputPartsContext falls back to _selectedParts while
   * this is still null.
   */
  protected CreateOperationPartSelectorPanel _panel = null;
  protected MeshOperationManager _operationManager;
  protected FilterModel _filterModel;
  /**
   * Holds the right-clicked parts until apply, then is replaced by the parts converted from the
   * panel's selection, so createMeshOperationSpecific sees the applied selection.
   */
  protected List<GeometryPart> _selectedParts = null;
  protected MeshOperation _operationCreated = null;
  /**
   * These three flags stay false unless the matching allow method returns true, and they are set
   * only in onApply, after the operation has been created.
   */
  protected boolean _executeOperation = false;
  protected boolean _performCadBoolean = false;
  protected boolean _linkOutputPartName = false;
  /**
   * Rows of checkboxes collected while the panel is built; each row holds one box, in the order
   * CAD boolean, link output name, execute on creation.
   */
  protected List<List<? extends Component>> _checkBoxes = new ArrayList<>();
  private Runnable onFinished;

  /**
   * Base class for dialogs for creating MeshOperations which require a parts selector.
   */
  public CreateOperationPartSelectorDialog(MeshOperationManager manager, Collection<GeometryObject> rightClickedParts)
  {
    _operationManager = manager;
    _selectedParts = new ArrayList<GeometryPart>();

    // Each object is cast to GeometryPart, so an element that is not a part throws
    // ClassCastException, while null elements pass the cast and are skipped below.
    for (GeometryObject go: rightClickedParts) {
      GeometryPart gp = (GeometryPart) go;
      if (gp != null) {
        _selectedParts.add(gp);
      }
    }
    // Default filter; setFilterModel must be called before createPanel, because the panel
    // constructor reads this field when it builds its descriptors.
    _filterModel = FilterModel.MeshOperationInputPartsFilterModel;

  }

  /**
   * May be overridden by derived dialogs to change the text of the execute-on-ok checkbox.
   */
  protected String getExecuteOnOkString()
  {
    return EXECUTE_ON_OK;
  }

  public void setFilterModel(FilterModel filterModel)
  {
    _filterModel = filterModel;
  }

  public void setOnFinished(Runnable onFinished) {
    this.onFinished = onFinished;
  }

  /**
   * dispatches onFinished Runnable
   */
  @Override
  protected void onFinished() {
    // The base handling runs first, then the optional callback, which is skipped when none was
    // set.
    super.onFinished();
    if (onFinished != null) {
      onFinished.run();
    }
  }


  protected SimulationPanel createPanel()
  {
    // Caching keeps one panel per dialog, so the checkbox rows in _checkBoxes are added only once.
    if (_panel == null) {
      _panel = new CreateOperationPartSelectorPanel();
    }
    return _panel;
  }

  public void createMeshOperation() {
    // Called by the panel's onApply after _selectedParts has been replaced with the applied
    // selection.
    _operationCreated = createMeshOperationSpecific();
  }

  public MeshOperation getOperationCreated()
  {
    return _operationCreated;
  }

  public boolean getExecuteOperation()
  {
    return _executeOperation;
  }

  public boolean getPerformCadBoolean() {
    return _performCadBoolean;
  }

  public boolean getLinkOutputPartName() { return _linkOutputPartName; }

  /**
   * Derived classes should return the MeshOperation subclass created by a call to a MeshOperationManager.
   *
   * @return The created MeshOperation
   */
  protected abstract MeshOperation createMeshOperationSpecific();

  /**
   * Optional step for derived classes to extract extra data from the dialog on apply.
   */
  protected void onApplySpecific() {

  }

  /**
   * Derived dialogs may choose to add other components below the object selector and above the
   * execute-on-ok prompt.
   */
  protected void getOptionalComponents(CreateOperationPartSelectorPanel parentPanel,
                                       List<List<? extends Component>> components)
  {

  }

  /**
   * Derived classes may choose not to show the object selector, rather using an object selector field
   */
  protected boolean showObjectSelector()
  {
    return true;
  }

  /**
   * Derived classes may choose to not allow executing the operation upon creation
   */
  protected boolean allowExecuteOnCreation()
  {
    return true;
  }

  /**
   * Derived classes which allow a CAD boolean operation to be performed when applying must override this
   */
  protected boolean allowPerformCadBoolean()
  {
    return false;
  }

  protected boolean allowLinkOutputPartName() {
    return false;
  }

  /**
   * Derived classes which override "allowPerformCadBoolean" may override the name displayed in the panel.
   */
  protected String getPerformCadBooleanString()
  {
    return PERFORM_CAD_BOOLEAN;
  }

  protected String getLinkOutputPartNameString() { return LINK_OUTPUT_PART_NAME; }


  /**
   * Used for both the filtering descriptor and the displayed descriptor, so a subclass that
   * returns a single selection type limits both.
   */
  protected ModelDescriptor.SelectionType getInputSelectionType() {
    return ModelDescriptor.SelectionType.Multiple;
  }

  /**
   * The input panel for the dialog, consisting of an object selector and optional derived panel.
   */
  protected class CreateOperationPartSelectorPanel extends SimpleSimulationPanel
  {
    private SelectorDescriptor _descriptor = null;
    private ObjectSelector _inputPartsSelector = null;
    private ObjectSelectorField _inputPartsField = null;
    private Simulation _sim = null;
    private JCheckBox _executeOnOk = null;
    private JCheckBox _performCadBooleanCheck = null;
    private JCheckBox _linkOutputPartNameCheckbox = null;

    public CreateOperationPartSelectorPanel()
    {

      //Initialize the member variables

      _sim = _operationManager.getSimulation();
      setLayout(new BorderLayout(0, 12));

      List<List<? extends Component>> components = new ArrayList<>();

      // create a temporary descriptor to filter the context list and gather the original selected part names
      SelectorDescriptor tempDescriptor = new SelectorDescriptor.Builder(_sim, _filterModel)
                                                                .selectionType(getInputSelectionType()).build();
      // The temporary descriptor only answers which preselected parts pass the filter model; the
      // returned set holds their object keys as strings.
      Set<String> itemsToKeep = FilterModelSupport.filterByModel(tempDescriptor, _selectedParts);

      // Example: if three parts were right-clicked and only two pass the filter model, only those
      // two keys are in itemsToKeep, so only those two start selected.
      Collection<CsoKeyProvider> newSelection = _selectedParts
              .stream()
              .filter(e -> itemsToKeep.contains(e.getObjectKeyAsString()))
              .collect(Collectors.toList());

      _descriptor = new SelectorDescriptor.Builder(_sim, _filterModel)
                                          .selectionType(getInputSelectionType())
                                          .selected(newSelection).build();
      // In the field case the label and field become the first component row, and the selection
      // listener is attached only there, so InputPartsChangedListeners hear of changes only when
      // showObjectSelector returns false.
      if (showObjectSelector()) {
        _inputPartsSelector = new ObjectSelector(_descriptor);
        add(_inputPartsSelector, BorderLayout.CENTER);
      } else {
        _inputPartsField = new ObjectSelectorField();
        _inputPartsField.setModelDescriptor(_descriptor);
        _inputPartsField.addSelectionListener(new InputPartsSelectionListener());

        components.add(Arrays.asList(new JComponent[]{new JLabel(INPUT_PARTS_TITLE), _inputPartsField}));
      }

      // allow derived dialogs to populate additional components
      getOptionalComponents(this, components);

      // Each checkbox starts unchecked. The same allow methods are checked again in onApply, so
      // they must give the same answer both times or the box read there will be null.
      if (allowPerformCadBoolean()) {
        _performCadBooleanCheck = new JCheckBox(getPerformCadBooleanString());
        _performCadBooleanCheck.setSelected(false);
        _checkBoxes.add(Arrays.asList(_performCadBooleanCheck));
      }

      if (allowLinkOutputPartName()) {
        _linkOutputPartNameCheckbox = new JCheckBox(getLinkOutputPartNameString());
        _linkOutputPartNameCheckbox.setSelected(false);
        _checkBoxes.add(Arrays.asList(_linkOutputPartNameCheckbox));
      }

      if (allowExecuteOnCreation()) {
        _executeOnOk = new JCheckBox(getExecuteOnOkString());
        _executeOnOk.setSelected(false);
        _checkBoxes.add(Arrays.asList(_executeOnOk));
      }

      // A centered panel of the checkboxes is added as the last component row only when at least
      // one box exists, and it is capped at its preferred size so it does not stretch.
      if (!_checkBoxes.isEmpty()) {

        // then the checkboxes stacked vertically
        JPanel checkBoxPanel = NeoGui.createGroupLayoutPanel(_checkBoxes, 2);
        checkBoxPanel.setMaximumSize(checkBoxPanel.getPreferredSize());
        components.add(Arrays.asList(NeoGui.createCenteredHorizontalBoxPanel(checkBoxPanel)));
      }

      JPanel componentPanel = NeoGui.createGroupLayoutPanel(components);
      // Fixes the preferred width at 450 pixels and keeps the computed height.
      componentPanel.setPreferredSize(new Dimension(450, componentPanel.getPreferredSize().height));

      // Without the object selector the component rows take the center of the layout; otherwise
      // they sit below the selector.
      String constraint = _inputPartsSelector == null ? BorderLayout.CENTER : BorderLayout.SOUTH;
      add(componentPanel, constraint);
    }

    public Collection<? extends CsoKeyProvider> getSelected()
    {
      // showObjectSelector picks which of the two widgets was created, so it must return the same
      // value it returned during construction.
      if (showObjectSelector()) {
        return _inputPartsSelector.getSelected();
      } else {
        return _inputPartsField.getSelected();
      }
    }

    /**
     * Order matters: the selection is converted first, then onApplySpecific lets the subclass read
     * its own inputs, then the operation is created, and the checkbox flags are read last, so
     * createMeshOperationSpecific still sees their earlier values.
     */
    public void onApply()
    {
      Collection<? extends CsoKeyProvider> selected = null;
      selected = getSelected();
      _selectedParts = SelectorUtils.createObjects(_sim,selected);
      onApplySpecific();
      createMeshOperation();
      if (allowExecuteOnCreation()) {
        _executeOperation = _executeOnOk.isSelected();
      }
      if (allowPerformCadBoolean()) {
        _performCadBoolean = _performCadBooleanCheck.isSelected();
      }
      if (allowLinkOutputPartName()) {
        _linkOutputPartName = _linkOutputPartNameCheckbox.isSelected();
      }
    }
  }


  public interface InputPartsChangedListener extends EventListener
  {
    public void inputPartsChanged(Collection<GeometryPart> parts);
  }

  /**
   * Before the panel exists this returns the right-clicked parts; afterwards it returns the
   * panel's current selection.
   */
  protected Collection<? extends CsoKeyProvider> getInputPartsContext() {
    Collection<? extends CsoKeyProvider> context = null;
    if (_panel != null) {
      context = _panel.getSelected();
    } else {
      context = _selectedParts;
    }
    return context;
  }

  /**
   * Created on first registration; until then fireInputPartsChanged does nothing.
   */
  private EventListenerList _listeners = null;

  protected void fireInputPartsChanged(Collection<GeometryPart> newParts)
  {
    if (_listeners != null && _listeners.getListenerCount() > 0) {
      InputPartsChangedListener[] arr = _listeners.getListeners(InputPartsChangedListener.class);

      // Each listener is called in turn on the caller's thread with the same collection.
      for (InputPartsChangedListener l: arr) {
        l.inputPartsChanged(newParts);
      }
    }
  }

  public void addInputPartsChangedListener(InputPartsChangedListener l)
  {
    if (_listeners == null) {
      _listeners = new EventListenerList();
    }
    _listeners.add(InputPartsChangedListener.class, l);
  }

  private class InputPartsSelectionListener implements SelectionListener
  {
    @Override
    public void selectionChanged(SelectionEvent e)
    {
      // Converts the panel's current selection into parts of the manager's simulation before
      // notifying listeners.
      Collection<GeometryPart> geomParts = SelectorUtils.createObjects(_operationManager.getSimulation(),
                                                                       _panel.getSelected());
      fireInputPartsChanged(geomParts);
    }
  }
}
