/*
 * Gathers geometry parts and a part source, then starts a surface repair session in a scene or
 * reloads an existing one. A constructor seeds the candidate parts from one of four places: a
 * collection, the scene's visible surfaces, a mesh operation's inputs, or an existing repair panel
 * in reset mode. The lazily built Panel's update creates the controls once, hands those candidates
 * to the part selector as the initial selection, and then clears them. onOk calls Panel.onApply,
 * which reads the chosen parts back and settles the scene; Panel.onClose then runs
 * StartRepairOperation under a simulation lock when parts remain. The outer fields _parts, _scene,
 * _newScene, _descriptionSource, _meshOp and _resetPanel are shared and rewritten by the dialog,
 * the panel, its listeners and the operation, so this call order matters.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import star.base.neo.NamedObject;
import star.base.neo.NeoComboBox;
import star.base.neo.NeoGui;
import star.common.Boundary;
import star.common.CompositePart;
import star.common.FilterModel;
import star.common.GeometryObject;
import star.common.GeometryObjectGroup;
import star.common.GeometryPart;
import star.common.GeometryPartEntityGroup;
import star.common.PartGroup;
import star.common.PartSurface;
import star.common.Representation;
import star.common.StarSettings;
import star.common.ui.PartSelectorPanel;
import star.common.ui.RootProcessNode;
import star.common.ui.RootProcessNodeManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.ErrorDialog;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.CurrentDescriptionSource;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationManager;
import star.meshing.MeshOperationPart;
import star.meshing.MeshPart;
import star.meshing.MeshPartDescriptionSource;
import star.meshing.MeshPipelineController;
import star.meshing.PartRepresentation;
import star.meshing.PartSurfaceMeshWidget;
import star.meshing.RootDescriptionSource;
import star.meshing.SimulationMeshPartDescriptionSourceManager;
import star.meshing.UpstreamDescriptionSource;
import star.vis.Displayer;
import star.vis.EdtUtils;
import star.vis.PartDisplayer;
import star.vis.Scene;
import star.vis.VisRegistry;
import star.vis.ui.LayoutUtil;

/**
 * Works in one of two modes. On a first start it builds a new widget and repair panel. In a reset
 * (_resetPanel true, third constructor) it reloads parts into an existing repair panel and its
 * widget.
 */
@StarDialog(title = "Surface Repair Options")
public class StartPartSurfaceMeshRepairDialog extends OkCancelSimulationDialog 
{
  /**
   * Each label below is fetched from Localizer by the field's own name; the annotation beside it
   * holds the English text for that key.
   */
  @StarField("No parts selected for editing.")
  private final static String NO_PARTS_SELECTED = Localizer.getField("NO_PARTS_SELECTED");
  
  @StarField("Repair Surface")
  private final static String SCENE_NAME = Localizer.getField("SCENE_NAME");
  
  @StarField("Faces to Show on Start Up")
  private final static String VISIBLE_FACES_LABEL = Localizer.getField("VISIBLE_FACES_LABEL");
  
  /**
   * These three strings are compared by equals against the faces combo's selection and the stored
   * start-up preference, so the combo's items must be exactly these objects' text.
   */
  @StarField("No Faces")
  protected  final static String NO_FACES  = Localizer.getField("NO_FACES");
  
  @StarField("All Faces")
  protected  final static String ALL_FACES = Localizer.getField("ALL_FACES");
  
  @StarField("Currently Visible Faces")
  protected  final static String VISIBLE_FACES = Localizer.getField("VISIBLE_FACES");
  
   @StarField("Part Source")
  private final static String PART_SOURCE = Localizer.getField("PART_SOURCE");
  
  @StarField("Geometry Description")
  private final static String DESCRIPTION = Localizer.getField("DESCRIPTION");
  
  @StarField("Geometry Parts")
  private final static String INPUT_PARTS = Localizer.getField("INPUT_PARTS");
  
  @StarField("Geometry Part")
  private final static String INPUT_PART = Localizer.getField("INPUT_PART");
  
  @StarField("Surface repair session already in progress.")
  private final static String SESSION_OPEN = Localizer.getField("SESSION_OPEN");

  @StarField("Description")
  private final static String USE_DESCRIPTION_SOURCE = Localizer.getField("USE_DESCRIPTION_SOURCE");

  @StarField("Use descriptions for source of repair input parts")
  private final static String USE_DESCRIPTION_SOURCE_TIP = Localizer.getField("USE_DESCRIPTION_SOURCE_TIP");

  @StarField("Mesh Operation")
  private final static String USE_MESH_OPERATION = Localizer.getField("USE_MESH_OPERATION");

  @StarField("Use mesh operations for source of repair input parts")
  private final static String USE_MESH_OPERATION_TIP = Localizer.getField("USE_MESH_OPERATION_TIP");

  @StarField("Surface Topology")
  private final static String USE_MODEL_TOPOLOGY_SOURCE = Localizer.getField("USE_MODEL_TOPOLOGY_SOURCE");

  @StarField("Use cached model topology and surface for source of repair input parts")
  private final static String USE_MODEL_TOPOLOGY_SOURCE_TIP = Localizer.getField("USE_MODEL_TOPOLOGY_SOURCE_TIP");

  @StarField("Cached Models/Surfaces")
  private final static String LIST_MODEL_TOPOLOGY_LABEL = Localizer.getField("LIST_MODEL_TOPOLOGY_LABEL");
  
  /**
   * Candidate parts until Panel.update uses them as the initial selection and clears them; after
   * onApply it holds the parts chosen in the selector.
   */
  protected ArrayList<GeometryPart> _parts;
  /**
   * Scene for the session; onApply may replace it with a newly created scene, and _newScene
   * records that so the operation can activate, delete or destroy it.
   */
  protected Scene _scene;
  protected boolean _newScene;
  protected SimulationProcessObject _simDataObj;
  private PartSurfaceMeshRepairPanel _repairPanel;
  private SurfaceMeshRepairPanel _widgetPanel;
  /**
   * True only for the constructor given an existing repair panel; the operation then reuses that
   * panel's widget instead of starting a new one.
   */
  private boolean _resetPanel;
  /**
   * Only switches the parts label to the singular form; every constructor sets it false.
   */
  protected boolean _leakDetectorMode;
  /**
   * Description source and mesh operation are the two part sources; when both are set, the repair
   * operation takes the mesh operation path.
   */
  protected MeshPartDescriptionSource _descriptionSource = null;
  private MeshOperation _meshOp = null;
  /**
   * Created once by createPanel; onOk and the repair operation use it directly, so createPanel
   * must have run before them.
   */
  private  Panel _panel = null;    
  /**
   * When false, _showVisibleFacesPanel drops the start-up faces row. _validateScene false skips
   * the 2D and layout checks and scene creation in onApply, leaving _scene as given.
   */
  protected boolean _showVisibleFacesPanel = true;
  protected boolean _validateScene = true;
  
  /**
   * The flag passed to Panel is computed from constructor state at this first call, before
   * Panel.update assigns a default source, so later source changes do not alter it.
   */
  protected SimulationPanel createPanel()
  {
    if (_panel == null)
    {
      _panel = new Panel(showDescriptionComboBox());
    }
    return _panel;
  }

  /**
   * Builds the panel on demand so the repair operation can reach its radio button and list box.
   */
  protected Panel  getPanel()
  {
    if (_panel == null)
    {
      createPanel();
    }
    return _panel;
  }
  
  /**
   * Only records the selection and chooses a scene; the repair itself starts from Panel.onClose
   * when _parts is non-empty.
   */
  public void onOk()
  {
    _panel.onApply();
  }
  
  /**
   * True only for a MeshOperationPart whose operation exists and is in its pre-execute state; such
   * parts are left out of every candidate list built here.
   */
  protected boolean checkIfPartIsInPreExecuteMeshOperation(GeometryPart part)
  {
    if (part instanceof MeshOperationPart)
    {
      if (((MeshOperationPart) part).getOperation() != null)
      {
        return ((MeshOperationPart) part).getOperation().getIsInPreExecuteState();
      }
    }
    return false;
  }
  
  /**
   * Flattens composites recursively so only leaf parts are added. For example, a composite holding
   * A and B adds A and B, never the composite; duplicates are not filtered here.
   */
  protected void addPartsToVector(ArrayList<GeometryPart> v, Collection<GeometryPart> toAdd)
  {
    for (GeometryPart p : toAdd)
    {
      if (p instanceof CompositePart)
      {
        addPartsToVector(v, ((CompositePart)p).getChildParts().getParts());
      }
      else
      {
        if (!checkIfPartIsInPreExecuteMeshOperation(p))
           v.add(p);
      }
    }
  }
  
  /**
   * True when the dialog was opened without a description source and mesh operation, or in reset
   * mode; getDialogComponents uses it to decide whether the source rows appear.
   */
  protected boolean showDescriptionComboBox()
  {
    return (_descriptionSource == null && _meshOp == null) || _resetPanel;
  }
  
  /**
   * Fills _parts from what the scene shows. In each part displayer that draws mesh or surface, a
   * visible part surface contributes its owning part. A visible boundary that is not a shell edge
   * contributes the owning parts of its part surfaces. Without a scene nothing is added.
   */
  protected void addPartsIfCollectionIsEmpty()
  {
    if (_scene == null) return;
    
    Collection<Object> dispChildren = _scene.getDisplayerManager().getChildren();
    for (Object o : dispChildren)
    {
      Displayer d = (Displayer)o;
      if (d instanceof PartDisplayer)
      {
        PartDisplayer pd = (PartDisplayer)d;
        if (pd.getMesh() || pd.getSurface())
        {
          PartGroup partColl = pd.getParts();
          Collection<NamedObject> parts = partColl.getParts();
          for (NamedObject p : parts)
          {
            if (p instanceof PartSurface)
            {
              PartSurface ps = (PartSurface)p;
              if (!pd.isPartHidden(ps))
              {
                // contains keeps each part once even when several of its surfaces are visible;
                // dummy parts and parts of pre-execute operations are excluded.
                if (!_parts.contains(ps.getPart()) &&
                    !ps.getPart().isDummy() &&
                    !checkIfPartIsInPreExecuteMeshOperation(ps.getPart()))
                {
                  _parts.add(ps.getPart());
                }
              }
            }
            else if (p instanceof Boundary)
            {
              Boundary b = (Boundary)p;
              if (!pd.isPartHidden(b) && !b.isShellEdge())
              {
                GeometryPartEntityGroup psg = b.getGeometryPartEntityGroup();
                Collection<NamedObject> bps = psg.getObjects();
                for (NamedObject bp : bps)
                {
                  if (bp instanceof PartSurface)
                  {
                    PartSurface ps = (PartSurface)bp;
                    if (!_parts.contains(ps.getPart()) &&
                        !ps.getPart().isDummy() &&
                        !checkIfPartIsInPreExecuteMeshOperation(ps.getPart()))
                    {
                      _parts.add(ps.getPart());
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }
  
  /**
   * Returns true only when the variable is exactly "1". Any other value, such as "true", gives
   * false, and any value that is set is printed to standard output.
   */
  public boolean checkDebugControllerEnvironmentVariable()
  {
    String val = System.getenv("SurfaceMeshWidgetDebugController");
    if (val == null)
    {
      return false;
    }
    System.out.println("val = " + val);
    Integer one = 1;
    if (val.equals(one.toString()))
      return true;
    
    return false;
  }
  
  /**
   * Parts-based start: when the given collection is empty, the candidates come from the scene's
   * visible surfaces instead.
   */
  public StartPartSurfaceMeshRepairDialog(Collection<GeometryPart> parts,
                                          MeshPartDescriptionSource descriptionSource,
                                          Scene currentScene)
  {
    _scene = currentScene;
    _descriptionSource = descriptionSource;
    _parts = new ArrayList<GeometryPart>();
    addPartsToVector(_parts, parts);
    // The fallback depends on the argument being empty, not on what survives flattening and
    // filtering.
    if (parts.isEmpty())
    {
      addPartsIfCollectionIsEmpty();
    }
    _repairPanel = null;
    _resetPanel = false;
    _leakDetectorMode = false;
    _meshOp = null;
  }
  
  /**
   * Mesh-operation start: candidates are the leaf parts of the operation's input geometry, and the
   * description source stays null.
   */
  public StartPartSurfaceMeshRepairDialog(MeshOperation meshOp, Scene currentScene)
  {
    _meshOp = meshOp;
    _scene = currentScene;
    _descriptionSource = null;
    GeometryObjectGroup gog = meshOp.getInputGeometryObjects();
    Collection<GeometryPart> parts = gog.getLeafParts();
    _parts = new ArrayList<GeometryPart>();
    addPartsToVector(_parts, parts);
    _repairPanel = null;
    _resetPanel = false;
    _leakDetectorMode = false;
  }
  
  /**
   * Reset start: the description source comes from the given panel's widget, so the combo reopens
   * on the source already in use.
   */
  public StartPartSurfaceMeshRepairDialog(Collection<GeometryPart> parts,
                                          Scene currentScene,
                                          PartSurfaceMeshRepairPanel repairPanel)
  {
    _parts = new ArrayList<GeometryPart>();
    addPartsToVector(_parts, parts);
    _scene = currentScene;
    _repairPanel = repairPanel;
    _resetPanel = true;
    _descriptionSource = (MeshPartDescriptionSource)_repairPanel.getPartWidget().getDescriptionSource();
    _meshOp = null;
  }
  
  /**
   * Must follow onApply so that _parts, _scene and _newScene are set. The lock is taken on
   * _simDataObj, which Panel.update assigns.
   */
  public void startRepairOperation()
  {
    new StartRepairOperation().execute();
  }
  
  /**
   * Performs the first start or the reset under a simulation lock; finish clears
   * _descriptionSource once the operation ends.
   */
  @StarOperation(title="Surface Repair")
  private class StartRepairOperation extends SimulationLockOperation
  {
    public StartRepairOperation()
    {
      // _simDataObj is read when the operation is constructed, so Panel.update must already have
      // run.
      super(_simDataObj);
    }

    public void finish()
    {
      _descriptionSource = null;
      super.finish();
    }
    
    @Override
    protected void performAction()
    {
      // Uses the first PartRepresentation found; the loop stops at the first match.
      PartRepresentation rep = null;
      for (Representation r : _simDataObj.getSimulation().getRepresentationManager().getObjects())
      {
        if (r instanceof PartRepresentation)
        {
          rep = (PartRepresentation)r;
          break;
        }
      }

      PartSurfaceMeshWidget widget = null;
      Vector<PartSurface> shadedPartSurfaceParts = null;
      // First start: capture the shaded surfaces (needed only for the Currently Visible Faces
      // choice), start a new widget on the scene, load parts from the chosen source and build a
      // new repair panel.
      if (_resetPanel == false) 
      {
        if (_panel.getVisibleFacesMode().equals(VISIBLE_FACES))
        {
          shadedPartSurfaceParts = _scene.getShadedPartSurfaceParts();
        }
        widget = rep.startSurfaceMeshWidget(_scene);

        // The topology radio exists only when cached topologies were found. Source precedence is a
        // selected cached topology, then a mesh operation, then a description source, else the
        // parts alone. For example, with both _meshOp and _descriptionSource set, the mesh
        // operation path runs.
        if (getPanel()._modelTopologySourceRadio != null && getPanel()._modelTopologySourceRadio.isSelected())
        {
          String desc = (String)getPanel()._modelTopologyListBox.getSelectedValue();
          widget.setActiveParts(desc);
        }
        else if (_meshOp != null)
        {
          // True means upstream inputs are out of date. The widget is stopped, and a scene created
          // for this session is deleted, before returning without a repair panel.
          boolean inputPartsAreDirty = widget.setActiveMeshOperationParts(new Vector<GeometryPart>(_parts), _meshOp);
          if (inputPartsAreDirty)
          {
            widget.stop();
            if (_newScene && _scene != null)
            {
              _simDataObj.getSimulation().getSceneManager().deleteScene(_scene);
            }
            return;
          }
        }
        else if (_descriptionSource != null)
        {
          widget.setActiveParts(new Vector<GeometryPart>(_parts), _descriptionSource);
        }
        else
        {
          widget.setActiveParts(new Vector<GeometryPart>(_parts));
        }
        widget.startSurfaceRepairControllers();
        _repairPanel = new PartSurfaceMeshRepairPanel(widget);
        _repairPanel.update(_simDataObj);
        _repairPanel.setScene(_scene);
        // The scene is destroyed with the repair panel only when onApply created it.
        _repairPanel.setDestroySceneOnClose(_newScene);
      }
      else
      {
        // Reset: keep the existing widget and panel, and abort with a message if the mesh
        // operation's inputs are out of date, before anything is reset.
        widget = _repairPanel.getPartWidget();
        if (_meshOp != null)
        {
          boolean inputPartsAreDirty = widget.areMeshOperationsInputPartsDirty(_meshOp);
          if (inputPartsAreDirty)
          {
            String message = "Error: One or more upstream operations for the input part(s) is out of date.";
            message += " Reset parts operation aborted.";
            _simDataObj.getSimulation().println(message);
            return;
          }
        }
        // Read before the widget is reset; getSelectedParts keeps only MeshPart instances from the
        // selector.
        Vector<GeometryPart> vparts = new Vector<GeometryPart>(_panel.getSelectedParts());
        widget.resetPartRepairPanel();

        if (getPanel()._modelTopologySourceRadio != null && getPanel()._modelTopologySourceRadio.isSelected())
        {
          String desc = (String) getPanel()._modelTopologyListBox.getSelectedValue();
          widget.setActiveParts(desc);
        }
        else if (_meshOp != null)
        {
          widget.setActiveMeshOperationParts(vparts, _meshOp);
        }
        else
          widget.setActiveParts(vparts, _descriptionSource);
        // Clears diagnostics, tabs, the edit pane and its boundary, feature, contact and point
        // selections so nothing still refers to the previously loaded parts.
        _repairPanel.getDiagnosticsSlideOut().reset();
        _repairPanel.resetTabPanels();
        _repairPanel.getPartSurfaceEditPane().reset();
        _repairPanel.getSurfaceSelector().reset();
        SurfaceMeshWidgetPartSurfaceEditPanel editPanel = _repairPanel.getPartSurfaceEditPane();
        editPanel.clearBoundarySelection();
        editPanel.clearFeatureSelection();
        editPanel.clearContactSelection();
        editPanel.clearPointSelection();
      }
      // All Faces shows every face in either mode, and No Faces hides every face in either mode;
      // the last branch covers reset. Currently Visible Faces applies the surfaces captured above
      // and is offered only on a first start.
      if (_panel.getVisibleFacesMode().equals(ALL_FACES))
      {
        widget.getDisplayController().showAllFaces();
      }
      else if (_panel.getVisibleFacesMode().equals(VISIBLE_FACES) && 
               _resetPanel == false)
      {
        widget.getDisplayController().showPartSurfaceFaces(shadedPartSurfaceParts);
      }
      else if (_panel.getVisibleFacesMode().equals(NO_FACES) && _resetPanel == false)
      {
        widget.getDisplayController().hideAllFaces();
      }
      else if ((_panel.getVisibleFacesMode() == null ? NO_FACES == null : _panel.getVisibleFacesMode().equals(NO_FACES)) && _resetPanel == true)
      {
        widget.getDisplayController().hideAllFaces();
      }
      // Stored so the next dialog preselects the same choice in Panel.update.
      StarSettings.getSingleton().setRepairFacesToShowOnStartUp(_panel.getVisibleFacesMode());
      // Only a scene created by onApply is activated here; an existing scene is left as it was.
      if (_newScene)
      {
        _scene.activateWithoutHighlighting();
      }
      // UI changes are queued on the event thread instead of running inside the locked operation.
      // The layered pane is installed and the tree selection cleared only when a new repair panel
      // was built.
      EdtUtils.invokeLater(new Runnable()
      {
        public void run()
        {
          _scene.clearHighlightParts();
          _scene.showWidgetPanel();
          if (!_resetPanel)
          {
            _repairPanel.installLayeredPane(true);
            RootProcessNode rpn = RootProcessNodeManager.getSingleton().getRootProcessNode(_scene.getRootObject());
            rpn.getRootObjectView().deselectAll();
          }
          KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
        }
      });
    }
  }
  
  /**
   * Form content: part-source radio buttons, a description or mesh-operation combo, an optional
   * cached-topology list, the part selector and the start-up faces combo. Controls are built once
   * in update, and the listeners rewrite the outer _descriptionSource and _meshOp. They also
   * narrow the selector to the parts the new source covers.
   */
  public class Panel extends SimpleSimulationPanel
  {
    private PartSelectorPanel _selector = null;
    private NeoComboBox _visibleFacesMode;
    private NeoComboBox _descriptionAndMeshOpCombo = null;
    private NeoComboBox _meshOpComboBox = null;
    private NeoComboBox _descriptionComboBox = null;
    private JPanel _buttonPanel = null;
    private JRadioButton _descSourceRadio = null;
    private JRadioButton _meshOpSourceRadio = null;
    private JRadioButton _modelTopologySourceRadio = null;
    /**
     * Set at construction from showDescriptionComboBox; when false the source rows are left out of
     * the layout.
     */
    private boolean _showDescriptionPanel = false;
    /**
     * True when the simulation has a pipeline controller and the first PartRepresentation lists at
     * least one cached model topology; it adds the third radio button and the list box.
     */
    private boolean _haveDebugModelTopologies = false;
    private List<String> _surfTopList = null;
    private JList _modelTopologyListBox = null;
    private JPanel _listBoxPanel = null;

    public Panel(boolean showDescriptionPanel)
    {
      _showDescriptionPanel = showDescriptionPanel;
    }

    @Override
    public void update(SimulationProcessObject simDataObj)
    {
      super.update(simDataObj);
      _simDataObj = simDataObj;
      // With no source given, the root description source becomes the default so the combo and
      // selector have a context.
      if (_descriptionSource == null && _meshOp == null)
      {
        _descriptionSource = RootDescriptionSource.getRootDescriptionSource(_simDataObj.getSimulation());
      }
      // Controls are built only on the first update; later calls only refresh the superclass and
      // _simDataObj.
      if (_selector == null)
      {
        // With no candidates, every non-dummy leaf part, flattened and filtered, becomes the
        // initial selection.
        if (_parts.isEmpty())
        {
          addPartsToVector(_parts, _simDataObj.getSimulation().getGeometryPartManager().getNonDummyLeafParts());
        }
        _descSourceRadio = new JRadioButton(USE_DESCRIPTION_SOURCE);
        _descSourceRadio.setToolTipText(USE_DESCRIPTION_SOURCE_TIP);
        _meshOpSourceRadio = new JRadioButton(USE_MESH_OPERATION);
        _meshOpSourceRadio.setToolTipText(USE_MESH_OPERATION_TIP);

        // When cached topologies exist their radio starts selected; otherwise the description
        // radio does.
        _haveDebugModelTopologies = getModelTopologyDebugDescriptions();
        if (_haveDebugModelTopologies)
        {
          _modelTopologySourceRadio = new JRadioButton(USE_MODEL_TOPOLOGY_SOURCE);
          _modelTopologySourceRadio.setToolTipText(USE_MODEL_TOPOLOGY_SOURCE_TIP);
          _modelTopologySourceRadio.setSelected(true);
        }
        else
        {
          _descSourceRadio.setSelected(true);
        }
        ButtonGroup buttonGroup = new ButtonGroup();
        if (_haveDebugModelTopologies)
          buttonGroup.add(_modelTopologySourceRadio);
        buttonGroup.add(_descSourceRadio);
        buttonGroup.add(_meshOpSourceRadio);
        _buttonPanel = NeoGui.createHorizontalBoxPanel();
        _buttonPanel.setBorder(NeoGui.createTitledBorder(null, 5));
        if (_haveDebugModelTopologies)
        {
          _buttonPanel.add(_modelTopologySourceRadio);
          _buttonPanel.add(Box.createHorizontalGlue());
        }
        _buttonPanel.add(_descSourceRadio);
        _buttonPanel.add(Box.createHorizontalGlue());
        // The mesh-operation radio is in the button group either way, but it is shown only when at
        // least one mesh operation exists.
        MeshOperationManager meshOpMan = (MeshOperationManager)_simDataObj.getSimulation().get(MeshOperationManager.class);
        if (!meshOpMan.isEmpty())
        {
          _buttonPanel.add(_meshOpSourceRadio);
          _buttonPanel.add(Box.createHorizontalGlue());
        }
        // The combos are built before the radio listeners are attached. The list box needs
        // _surfTopList, which getModelTopologyDebugDescriptions has just filled.
        createMeshOperationComboBox();
        createDescriptionComboBox();
        if (_haveDebugModelTopologies)
        {
          createModelTopologiesListBox();
        }
        _descSourceRadio.addItemListener(new DescriptionSourceItemListener());
        _meshOpSourceRadio.addItemListener(new MeshOperationSourceItemListener());
        if (_haveDebugModelTopologies)
        {
          _modelTopologySourceRadio.addItemListener(new ModelTopologySourceItemListener());
        }

        _selector = new PartSelectorPanel(null);
        _selector.setPreferredSize(new Dimension(300, _selector.getPreferredSize().height));
        // The descriptor preselects the current _parts, so this must run before _parts is cleared
        // at the end of update.
        _selector.setModelDescriptor(StartPartSurfaceMeshRepairDialog.this.getSelectorDescriptor());
        _selector.addSelectionListener(new SelectionListener()
        {
          public void selectionChanged(SelectionEvent e)
          {
            // Apply needs a selection. On a first start it also needs no open scene to be editing
            // a part, the case reported with the session-in-progress message below.
            if (_resetPanel == false)
              enableApply(_selector.hasSelection() && !isEditingAnyScene());
            else
              enableApply(_selector.hasSelection());
          }
        });
        // Initial Apply state: with cached topologies the topology radio is selected, so a list
        // selection is required. Otherwise a part selection is required, plus no part-editing
        // scene on a first start.
        if (_resetPanel == false)
        {
          if (_haveDebugModelTopologies)
          {
            enableApply(!_modelTopologyListBox.isSelectionEmpty());
          }
          else
          {
            enableApply(_selector.hasSelection() && !isEditingAnyScene());
          }
        }
        else if (_haveDebugModelTopologies)
        {
          enableApply(!_modelTopologyListBox.isSelectionEmpty());
        }
        else
        {
          enableApply(_selector.hasSelection());
        }
        if (isEditingAnyScene() && _resetPanel == false)
        {
          _simDataObj.getSimulation().println(getSessionError());
        }
        
        // Items are added in a fixed order: NO_FACES at 0, ALL_FACES at 1, and VISIBLE_FACES at 2
        // only with a scene and not in reset. The indices below rely on this order.
        _visibleFacesMode = new NeoComboBox();
        _visibleFacesMode.addItem(NO_FACES);
        _visibleFacesMode.addItem(ALL_FACES);
        boolean visibleFacesOpt = false;
        if (_scene != null && _resetPanel == false)
        {
          _visibleFacesMode.addItem(VISIBLE_FACES);
          visibleFacesOpt = true;
        }
        // The saved preference picks the index. For example, a saved Currently Visible Faces in
        // reset mode, or without a scene, falls back to index 1, All Faces.
        String facesToShow = StarSettings.getSingleton().getRepairFacesToShowOnStartUp();
        if (facesToShow.equals(NO_FACES))
        {
          _visibleFacesMode.setSelectedIndex(0);
        }
        else if (facesToShow.equals(VISIBLE_FACES) && visibleFacesOpt)
        {
          _visibleFacesMode.setSelectedIndex(2);
        }
        else
        {
          _visibleFacesMode.setSelectedIndex(1);
        }
        NeoGui.applyGroupLayoutTo(this, getDialogComponents());
        // Narrows the initial selection to the parts the source describes.
        if (_descriptionSource != null)
        {
          setDescriptionSource(_descriptionSource);
        }
        // The initial selection is now held by the selector; _parts is emptied, so onClose starts
        // nothing unless onApply refills it.
        _parts.clear();
      }
    }
    
    /**
     * Builds label/component rows for the group layout. With the topology radio selected, the rows
     * are source, topology list and faces. Otherwise source rows appear only when the description
     * panel is enabled, followed by the parts row and the faces row.
     */
    private List<List<? extends Component>> getDialogComponents()
    {
      List<List<? extends Component>> components = new ArrayList<List<? extends Component>>();
      if (_haveDebugModelTopologies && _modelTopologySourceRadio.isSelected())
      {
        components.add(Arrays.asList(new JComponent[]{new JLabel(PART_SOURCE), _buttonPanel}));
        components.add(Arrays.asList(new JComponent[]{new JLabel(LIST_MODEL_TOPOLOGY_LABEL), _listBoxPanel}));
        if (_showVisibleFacesPanel)
        {
          components.add(Arrays.asList(new JComponent[]{new JLabel(VISIBLE_FACES_LABEL), _visibleFacesMode}));
        }
        return components;
      }
      if (_showDescriptionPanel)
      {
        MeshOperationManager meshOpMan = (MeshOperationManager)_simDataObj.getSimulation().get(MeshOperationManager.class);
        // The radio row appears only when mesh operations or cached topologies give more than one
        // possible source.
        if (!meshOpMan.isEmpty() || _haveDebugModelTopologies)
        {
          components.add(Arrays.asList(new JComponent[]{new JLabel(PART_SOURCE), _buttonPanel}));
        }
        // With mesh operations present, the row follows the selected radio: the description combo
        // for the description radio, the mesh-operation combo otherwise. Without them the
        // description combo is always shown.
        if (!meshOpMan.isEmpty())
        {
          if (_descSourceRadio.isSelected())
          {
            components.add(Arrays.asList(new JComponent[]{new JLabel(DESCRIPTION), _descriptionComboBox}));
          }
          else
          {
            components.add(Arrays.asList(new JComponent[]{new JLabel(USE_MESH_OPERATION), _meshOpComboBox}));
          }
        }
        else
        {
          components.add(Arrays.asList(new JComponent[]{new JLabel(DESCRIPTION), _descriptionComboBox}));
        }
      }
      components.add(Arrays.asList(new JComponent[]{new JLabel(_leakDetectorMode ? INPUT_PART : INPUT_PARTS), _selector}));
      if (_showVisibleFacesPanel)
      {
        components.add(Arrays.asList(new JComponent[]{new JLabel(VISIBLE_FACES_LABEL), _visibleFacesMode}));
      }
      return components;
    }
    
    /**
     * Rebuilds the layout after a radio change, since getDialogComponents returns different rows
     * per source.
     */
    protected void updatePanel()
    {
      JPanel dialog = this;
      dialog.removeAll();
      NeoGui.applyGroupLayoutTo(dialog, getDialogComponents());
      dialog.revalidate();
      dialog.repaint();
    }

    /**
     * True as soon as any open scene reports that it is editing a part.
     */
    protected boolean isEditingAnyScene()
    {
      for (Scene scene: VisRegistry.getDefault().getAllOpenScenes())
      {
        if (scene.isEditingPart())
        {
          return true;
        }
      }
      return false;
    }

    /**
     * Turns the selector's current selection into parts. An empty selection is an error unless the
     * cached-topology source is chosen.
     */
    public void onApply()
    {
      _parts = new ArrayList<GeometryPart>(SelectorUtils.createObjects(_simDataObj.getSimulation(), _selector.getSelected()));
      if (_parts.isEmpty() && (!_modelTopologySourceRadio.isSelected()))
      {
        ErrorDialog ed = new ErrorDialog(NO_PARTS_SELECTED);
        ed.show();
        return;
      }
      // A 2D scene, or one referenced by a layout view, is dropped and a new scene named
      // SCENE_NAME is created. _newScene records whether the scene came from here.
      if (_validateScene)
      {
        if (_scene != null && _scene.getGenericInteractor().is2D() == 1)
        {
          _simDataObj.getSimulation().println("The current scene is 2D. New 3D scene will be opened for surface repair.");
          _scene = null;
        }
        
        if ((_scene != null) && (LayoutUtil.isReferencedByLayoutView(_scene) == true))
        {
          _simDataObj.getSimulation().println("The current scene is referenced by a layout view. A new scene will be opened for surface repair.");
          _scene = null;
        }
        
        if (_scene == null)
        {
          _scene = _simDataObj.getSimulation().getSceneManager().createScene(SCENE_NAME);
          _scene.initialize();
          _newScene = true;
        }
        else
        {
          _newScene = false;
        }
      }
    }

    /**
     * Starts the repair only when onApply left at least one part in _parts.
     */
    public void onClose()
    {
      if (_parts != null && !_parts.isEmpty())
      {
        startRepairOperation();
      }
    }

    /**
     * Single-selection list over _surfTopList, and Apply follows whether an entry is selected. In
     * reset mode the topology the widget is using is preselected when its name is non-empty.
     */
    private JPanel createModelTopologiesListBox()
    {
      _listBoxPanel = new JPanel();
      _listBoxPanel.setLayout(new BorderLayout());
      _listBoxPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
      _modelTopologyListBox = new JList(_surfTopList.toArray());
      _modelTopologyListBox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      _modelTopologyListBox.addListSelectionListener(new ListSelectionListener()
      {
        public void valueChanged(ListSelectionEvent e)
        {
          enableApply(!_modelTopologyListBox.isSelectionEmpty());
        }
      });

      if (_resetPanel)
      {
        String desc = _repairPanel.getPartWidget().getDebugSurfaceTopologyDescriptionName();
        if (!desc.isEmpty())
          _modelTopologyListBox.setSelectedValue(desc, true);
      }
      JScrollPane listScroller = new JScrollPane(_modelTopologyListBox);
      // Preferred, minimum and maximum sizes are all 300 by 162, fixing the list's size in the
      // layout.
      listScroller.setPreferredSize(new Dimension(300, 162));
      listScroller.setMinimumSize(new Dimension(300, 162));
      listScroller.setMaximumSize(new Dimension(300, 162));
      _listBoxPanel.add(listScroller, BorderLayout.CENTER);
      return _listBoxPanel;
    }

    /**
     * Lists every mesh operation in the manager's order; choosing one calls setMeshOperation.
     */
    private NeoComboBox createMeshOperationComboBox()
    {
      _meshOpComboBox = new NeoComboBox();
      MeshOperationManager meshOpMan = (MeshOperationManager)_simDataObj.getSimulation().get(MeshOperationManager.class);
      List<MeshOperation> meshOps = meshOpMan.getOrderedOperations();
      for (MeshOperation op : meshOps)
      {
        _meshOpComboBox.addItem(op);
      }
      _meshOpComboBox.addActionListener(new MeshOperationComboListener());
      return _meshOpComboBox;
    }
    
    /**
     * Orders the entries with the root first, then the sources that describe surface meshes sorted
     * by compareTo, then the current description source last. Root, upstream and current sources
     * never enter the sorted group.
     */
    private NeoComboBox createDescriptionComboBox()
    {
      _descriptionComboBox = new NeoComboBox();
      List<MeshPartDescriptionSource> desc = new ArrayList<MeshPartDescriptionSource>();
      SimulationMeshPartDescriptionSourceManager sourceMan = (SimulationMeshPartDescriptionSourceManager)_simDataObj.getSimulation().get(SimulationMeshPartDescriptionSourceManager.class);
      _descriptionComboBox.addItem(sourceMan.getRootDescriptionSource());
      MeshPartDescriptionSource currentDesc = null;
      for (MeshPartDescriptionSource s : sourceMan.getObjects())
      {
        if (!(s instanceof RootDescriptionSource) && !(s instanceof UpstreamDescriptionSource))
        {
          if (s instanceof CurrentDescriptionSource)
          {
            currentDesc = s;
          }
          else
          {
            if (s.describesSurfaceMeshes())
            {
              desc.add(s);
            }
          }
        }
      }
      Collections.sort(desc, new StartPartSurfaceMeshRepairDialog.Panel.DescriptionComparator());
      for (MeshPartDescriptionSource src : desc)
      {
        _descriptionComboBox.addItem(src);
      }
      if (currentDesc != null)
      {
        _descriptionComboBox.addItem(currentDesc);
      }
      // Preselects the source already in use in reset mode, or the root when none is set.
      if (_resetPanel)
      {
        _descriptionSource =(MeshPartDescriptionSource)_repairPanel.getPartWidget().getDescriptionSource();
      }
      if (_descriptionSource == null)
      {
        _descriptionSource = sourceMan.getRootDescriptionSource();
      }
      _descriptionComboBox.setSelectedItem(_descriptionSource);
      // Attached after setSelectedItem, so that preselection reaches no listener of this dialog.
      _descriptionComboBox.addActionListener(new StartPartSurfaceMeshRepairDialog.Panel.DescriptionComboListener());
      return _descriptionComboBox;
    }

    /**
     * Does nothing before the selector exists. Otherwise it installs a fresh descriptor from
     * getSelectorDescriptor with the given selection and validation required.
     */
    protected void updateModelDescriptor(Collection<? extends GeometryObject> selected)
    {
      if (_selector == null)
      {
        return;
      }
      _selector.getModelDescriptor();
      SelectorDescriptor descriptor = StartPartSurfaceMeshRepairDialog.this.getSelectorDescriptor();
      descriptor.setSelected(selected);
      descriptor.setSelectionValidationRequired(true);
      _selector.setModelDescriptor(descriptor);
    }
    
    /**
     * Keeps only the selected parts that the new source describes. The described parts are sorted
     * by part index, and each selected part is found by binary search with the same comparator.
     * For example, indices [7, 2, 5] sort to [2, 5, 7], so a selected part of index 5 stays and
     * one of index 3 is dropped.
     */
    public void setDescriptionSource(MeshPartDescriptionSource source)
    {
      _descriptionSource = source;
      Collection<GeometryPart> selected = new ArrayList<GeometryPart>();
      Collection<NamedObject> raw = SelectorUtils.createObjects(_simDataObj.getSimulation(), _selector.getSelected());
      if (raw.isEmpty() == false)
      {
        ArrayList<GeometryObject> descriptionParts = new ArrayList<GeometryObject>(_descriptionSource.getPartsDescribed());
        // Orders by getIndex alone, so parts with equal index compare as equal; sort and
        // binarySearch must share this comparator.
        Comparator<GeometryObject> c = new Comparator<GeometryObject>()
              {
                public int compare(GeometryObject first, GeometryObject second)
                {
                  GeometryPart firstPart = (GeometryPart) first;
                  GeometryPart secondPart = (GeometryPart) second;

                  if (firstPart.getIndex() > secondPart.getIndex())
                  {
                    return 1;
                  }
                  else if (firstPart.getIndex() == secondPart.getIndex())
                  {
                    return 0;
                  }
                  else
                  {
                    return -1;
                  }
                }
              };
        Collections.sort(descriptionParts, c);
        for (Object o : raw)
        {
          if (Collections.binarySearch(descriptionParts, (GeometryObject) o, c) >= 0)
          {
            selected.add((GeometryPart) o);
          }
        }
      }
      updateModelDescriptor(selected);
    }

    /**
     * Same narrowing as setDescriptionSource, against the leaf parts of the operation's input
     * geometry; _descriptionSource is left unchanged.
     */
    public void setMeshOperation(MeshOperation meshOp)
    {
      _meshOp = meshOp;
      Collection<GeometryPart> selected = new ArrayList<GeometryPart>();
      Collection<NamedObject> raw = SelectorUtils.createObjects(_simDataObj.getSimulation(), _selector.getSelected());
      if (raw.isEmpty() == false)
      {
        GeometryObjectGroup gog = _meshOp.getInputGeometryObjects();
        ArrayList<GeometryObject> meshOpParts = new ArrayList<GeometryObject>(gog.getLeafParts());
        Comparator<GeometryObject> c = new Comparator<GeometryObject>()
              {
                public int compare(GeometryObject first, GeometryObject second)
                {
                  GeometryPart firstPart = (GeometryPart) first;
                  GeometryPart secondPart = (GeometryPart) second;

                  if (firstPart.getIndex() > secondPart.getIndex())
                  {
                    return 1;
                  }
                  else if (firstPart.getIndex() == secondPart.getIndex())
                  {
                    return 0;
                  }
                  else
                  {
                    return -1;
                  }
                }
              };
        Collections.sort(meshOpParts, c);
        for (Object o : raw)
        {
          if (Collections.binarySearch(meshOpParts, (GeometryObject) o, c) >= 0)
          {
            selected.add((GeometryPart) o);
          }
        }
      }
      updateModelDescriptor(selected);
    }
    
    /**
     * Casts both arguments, so it suits only lists of MeshPartDescriptionSource.
     */
    private class DescriptionComparator implements Comparator<Object>
    {
      public int compare(Object o1, Object o2)
      {
        return ((MeshPartDescriptionSource)o1).compareTo((MeshPartDescriptionSource)o2);
      }
    }

    /**
     * Acts on SELECTED only, since the button group also sends DESELECTED to the radio losing
     * selection. Clearing _meshOp lets the operation use the description source.
     */
    private class DescriptionSourceItemListener implements ItemListener 
    {
      public void itemStateChanged(ItemEvent e) 
      {
        if (e.getStateChange() == ItemEvent.SELECTED) 
        {
          updatePanel();
          enableApply(_selector.hasSelection());
          _meshOp = null;
          MeshPartDescriptionSource source = (MeshPartDescriptionSource)_descriptionComboBox.getSelectedItem();
          setDescriptionSource(source);
        }
      }
    }
    
    /**
     * Leaves _descriptionSource set; the repair operation checks _meshOp first, so the mesh
     * operation still takes effect.
     */
    private class MeshOperationSourceItemListener implements ItemListener 
    {
      public void itemStateChanged(ItemEvent e) 
      {
        if (e.getStateChange() == ItemEvent.SELECTED) 
        {
          updatePanel();
          enableApply(_selector.hasSelection());
          MeshOperation meshOp = (MeshOperation)_meshOpComboBox.getSelectedItem();
          setMeshOperation(meshOp);
        }
      }
    }

    /**
     * Clears both sources, so the operation loads the topology chosen in the list box.
     */
    private class ModelTopologySourceItemListener implements ItemListener
    {
      public void itemStateChanged(ItemEvent e)
      {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
          updatePanel();
          enableApply(!_modelTopologyListBox.isSelectionEmpty());
          _meshOp = null;
          _descriptionSource = null;
        }
      }
    }

    /**
     * Runs on each action from the description combo, replacing the source and narrowing the
     * selection.
     */
    private class DescriptionComboListener implements ActionListener 
    {

      public DescriptionComboListener() 
      {
      }

      public void actionPerformed(ActionEvent e) 
      {
        NeoComboBox cb = (NeoComboBox)e.getSource();
        MeshPartDescriptionSource source = (MeshPartDescriptionSource)cb.getSelectedItem();
        setDescriptionSource(source);
      }
    }

    private class MeshOperationComboListener implements ActionListener 
    {

      public MeshOperationComboListener() 
      {
      }

      public void actionPerformed(ActionEvent e) 
      {
        NeoComboBox cb = (NeoComboBox)e.getSource();
        MeshOperation op = (MeshOperation)cb.getSelectedItem();
        setMeshOperation(op);
      }
    }
    
    /**
     * Returns one of NO_FACES, ALL_FACES or VISIBLE_FACES, the only items ever added to the combo.
     */
    public String getVisibleFacesMode()
    {
      return (String)_visibleFacesMode.getSelectedItem();
    }
    
    public MeshPartDescriptionSource getSelectedDescriptionSource()
    {
      return _descriptionSource;
    }
    
    /**
     * Keeps only MeshPart instances from the selector; other selected objects are dropped.
     */
    public ArrayList<GeometryPart> getSelectedParts()
    {
      ArrayList<GeometryPart> v = new ArrayList<GeometryPart>();
      Collection<NamedObject> raw = SelectorUtils.createObjects(_simDataObj.getSimulation(), _selector.getSelected());
      for (Object o : raw)
      {
        if (o instanceof MeshPart)
        {
          v.add((GeometryPart)o);
        }
      }
      return v;
    }

    /**
     * Returns false when the simulation has no MeshPipelineController. Otherwise it stores the
     * first PartRepresentation's cached topology names in _surfTopList and reports whether there
     * is at least one.
     */
    public boolean getModelTopologyDebugDescriptions()
    {
      if (_simDataObj.getSimulation().has(MeshPipelineController.class) == null)
        return false; // no pipeline controller, so no cached model topologies

      PartRepresentation rep = null;
      for (Representation r : _simDataObj.getSimulation().getRepresentationManager().getObjects())
      {
        if (r instanceof PartRepresentation)
        {
          rep = (PartRepresentation)r;
          break;
        }
      }
      _surfTopList = rep.getModelTopologyDebugList();
      return (_surfTopList.size() > 0);
    }
  }

  /**
   * Mesh-operation mode uses the mesh-operation filter; every other case uses the described-parts
   * filter.
   */
  public FilterModel getFilterModel()
  {
    if (_meshOp != null)
      return FilterModel.RepairablePartsMeshOperationFilterModel;
    
    return FilterModel.RepairablePartsDescribedFilterModel;
  }
  
  /**
   * Builds the selector model with _parts preselected. Its context is the description source, or
   * the operation's input group key and the operation, and only the mesh-operation form requires
   * selection validation.
   */
  protected SelectorDescriptor getSelectorDescriptor()
  {
    SelectorDescriptor partsDescriptor = null;
    if (_meshOp == null)
      partsDescriptor = new SelectorDescriptor.Builder(_simDataObj.getSimulation(), getFilterModel())
              .selected(_parts).context(_descriptionSource).build();
    else
    {
      GeometryObjectGroup gog = _meshOp.getInputGeometryObjects();
      partsDescriptor = new SelectorDescriptor.Builder(_simDataObj.getSimulation(), getFilterModel())
              .selected(_parts).context(gog.getObjectKey(), _meshOp).build();
      partsDescriptor.setSelectionValidationRequired(true);
    }
    return partsDescriptor;
  }

  /**
   * Printed by update when a scene is already editing a part on a first start; protected, so
   * subclasses may override it.
   */
  protected String getSessionError()
  {
      return SESSION_OPEN;
  }

}
