/*
 * Builds the part editing panel of the part surface mesher, which reassigns the currently selected
 * faces, edges or vertices to a part surface, a part surface contact, a part curve or a part
 * point. A row of target radio buttons decides which of four sub-panels and object selectors is
 * visible. For surfaces, curves and points, a second pair of radios chooses between typing a name
 * for a new object in the same part and picking an existing object, with a "New..." dialog to
 * create one. Modify buttons and their key-bound actions run SimulationLockOperation subclasses
 * that read the panel state and call the widget's repair controller. The widget feeds selection
 * counts to updateAfterSelectionChange to enable those buttons, and NeoObservers on the selected
 * objects' managers clear a selection whose object has disappeared; onClose detaches them.
 */
package star.meshing.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import star.base.neo.ClientServerObject;
import star.base.neo.CsoKeyProvider;
import star.base.neo.DoubleVector;
import star.base.neo.NeoErrorManager;
import star.base.neo.NeoGui;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.base.neo.UserException;
import star.common.FilterModel;
import star.common.GeometryPart;
import star.common.PartContact;
import star.common.PartContactManager;
import star.common.PartCurve;
import star.common.PartCurveManager;
import star.common.PartPoint;
import star.common.PartPointManager;
import star.common.PartSurface;
import star.common.PartSurfaceContact;
import star.common.PartSurfaceManager;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelectorField;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.OkCancelDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.PartSurfaceMeshWidget;
import star.meshing.SurfaceRep;

/*
 * SurfaceMeshWidgetPartSurfaceEditPanel
 *
 * Contains UI for Part Surface/Part Curve/Part Point editing in part surface mesher.
 */
public class SurfaceMeshWidgetPartSurfaceEditPanel extends SurfaceMeshWidgetSurfaceCurveEditPanelBase {

    /**
     * Returned unchanged by getPersistenceKey, so this string is the only persistence key the
     * panel reports.
     */
    public static final String DND_KEY = "PartSurfaceEditPanel"; // Drag and Drop key.

    @StarField("Part Edit")
    public static final String PART_SURFACE_EDIT = Localizer.getField("PART_SURFACE_EDIT");

    @StarField("Geometry Part")
    public static final String PART_LABEL = Localizer.getField("PART_LABEL");

    @StarField("Select a Target Geometry Part For New Part Surface")
    public static final String PART_TIP = Localizer.getField("PART_TIP");

    @StarField("Part Surface")
    public static final String TARGET_PART_SURFACE = Localizer.getField("TARGET_PART_SURFACE");

    @StarField("Allow selected face(s) to be edited to belong to another part surface")
    public static final String TARGET_PART_SURFACE_TIP = Localizer.getField("TARGET_PART_SURFACE_TIP");

    @StarField("Select an existing part surface")
    public static final String EXISTING_PART_SURFACE_TIP = Localizer.getField("EXISTING_PART_SURFACE_TIP");

    @StarField("New...")
    public static final String NEW_PART_SURFACE = Localizer.getField("NEW_PART_SURFACE");

    @StarField("Create a new part surface")
    public static final String NEW_PART_SURFACE_TIP = Localizer.getField("NEW_PART_SURFACE_TIP");

    @StarField("New Part Surface")
    public static final String NEW_PART_SURFACE_NAME = Localizer.getField("NEW_PART_SURFACE_NAME");

    @StarField("Enter the name of the new part surface for each part")
    public static final String NEW_PART_SURFACE_NAME_TIP = Localizer.getField("NEW_PART_SURFACE_NAME_TIP");

    @StarField("Enter Name of New Part Surface")
    public static final String NEW_BOUNDARY_NAME_TIP = Localizer.getField("NEW_BOUNDARY_NAME_TIP");

    @StarField("Modify")
    public static final String MODIFY_PART_SURFACE = Localizer.getField("MODIFY_PART_SURFACE");

    @StarField("Modify part surface of selected faces to current")
    public static final String MODIFY_PART_SURFACE_TIP = Localizer.getField("MODIFY_PART_SURFACE_TIP");

    @StarField("Part Surface Contact")
    public static final String TARGET_CONTACT = Localizer.getField("TARGET_CONTACT");

    @StarField("Allow selected face(s) to be edited to belong to a part surface contact")
    public static final String TARGET_CONTACT_TIP = Localizer.getField("TARGET_CONTACT_TIP");

    @StarField("Select an Existing Contact")
    public static final String EXISTING_CONTACT_TIP = Localizer.getField("EXISTING_CONTACT_TIP");

    @StarField("Modify")
    public static final String MODIFY_CONTACT = Localizer.getField("MODIFY_CONTACT");

    @StarField("Modify part surface contact of selected faces to current")
    public static final String MODIFY_CONTACT_TIP = Localizer.getField("MODIFY_CONTACT_TIP");

    @StarField("Part Curve")
    public static final String TARGET_PART_CURVE = Localizer.getField("TARGET_PART_CURVE");

    @StarField("Allow selected part curve(s) to be edited to belong to another part curve")
    public static final String TARGET_PART_CURVE_TIP = Localizer.getField("TARGET_PART_CURVE_TIP");

    @StarField("Select an existing part curve")
    public static final String EXISTING_PART_CURVE_TIP = Localizer.getField("EXISTING_PART_CURVE_TIP");

    @StarField("New...")
    public static final String NEW_PART_CURVE = Localizer.getField("NEW_PART_CURVE");

    @StarField("Create a new part curve")
    public static final String NEW_PART_CURVE_TIP = Localizer.getField("NEW_PART_CURVE_TIP");

    @StarField("New Part Curve")
    public static final String NEW_PART_CURVE_NAME = Localizer.getField("NEW_PART_CURVE_NAME");

    @StarField("Enter Name of New Part Curve")
    public static final String NEW_PART_CURVE_NAME_TIP = Localizer.getField("NEW_PART_CURVE_NAME_TIP");

    @StarField("Modify")
    public static final String MODIFY_PART_CURVE = Localizer.getField("MODIFY_PART_CURVE");

    @StarField("Modify part curve of selected curves to current")
    public static final String MODIFY_PART_CURVE_TIP = Localizer.getField("MODIFY_PART_CURVE_TIP");

    @StarField("Part Point")
    public static final String TARGET_PART_POINT = Localizer.getField("TARGET_PART_POINT");

    @StarField("Allow selected part point(s) to be edited to belong to another part point")
    public static final String TARGET_PART_POINT_TIP = Localizer.getField("TARGET_PART_POINT_TIP");

    @StarField("Modify")
    public static final String MODIFY_PART_POINT = Localizer.getField("MODIFY_PART_POINT");

    @StarField("Modify vertex part point")
    public static final String MODIFY_PART_POINT_TIP = Localizer.getField("MODIFY_PART_POINT_TIP");

    @StarField("New...")
    public static final String NEW_PART_POINT = Localizer.getField("NEW_PART_POINT");

    @StarField("Create a new part point")
    public static final String NEW_PART_POINT_TIP = Localizer.getField("NEW_PART_POINT_TIP");

    @StarField("New Part Point")
    public static final String NEW_PART_POINT_NAME = Localizer.getField("NEW_PART_POINT_NAME");

    @StarField("Enter Name of New Part Point")
    public static final String NEW_PART_POINT_NAME_TIP = Localizer.getField("NEW_PART_POINT_NAME_TIP");

    /**
     * The NO_* messages are wrapped in UserException and passed to NeoErrorManager by the modify
     * operations when a modify is triggered without a selected target or without a typed name.
     */
    @StarField("Please select a Part Surface before pressing the Modify button")
    public static final String NO_PS_SELECTED = Localizer.getField("NO_PS_SELECTED");

    @StarField("Please select a Part Surface Contact before pressing the Modify button")
    public static final String NO_CONTACT_SELECTED = Localizer.getField("NO_CONTACT_SELECTED");

    @StarField("Please select a Part Curve before pressing the Modify button")
    public static final String NO_CURVE_SELECTED = Localizer.getField("NO_CURVE_SELECTED");

    @StarField("Please select a Part Point before pressing the Modify button")
    public static final String NO_POINT_SELECTED = Localizer.getField("NO_POINT_SELECTED");

    @StarField("Please enter a Part Surface name before pressing the Modify button")
    public static final String NO_PS_NAME = Localizer.getField("NO_PS_NAME");

    @StarField("Please enter a Part Curve name before pressing the Modify button")
    public static final String NO_PC_NAME = Localizer.getField("NO_PC_NAME");

    @StarField("Please enter a Part Point name before pressing the Modify button")
    public static final String NO_PP_NAME = Localizer.getField("NO_PP_NAME");

    /**
     * These three titles replace the dialog title only when a create dialog is built with modify
     * set to true.
     */
    @StarField("Modify Selection to New Part Surface")
    public static final String MODIFY_NEW_PART_SURFACE = Localizer.getField("MODIFY_NEW_PART_SURFACE");

    @StarField("Modify Selection to New Part Curve")
    public static final String MODIFY_NEW_PART_CURVE = Localizer.getField("MODIFY_NEW_PART_CURVE");

    @StarField("Modify Selection to New Part Point")
    public static final String MODIFY_NEW_PART_POINT = Localizer.getField("MODIFY_NEW_PART_POINT");

    @StarField("Edit Options")
    public static final String EDIT_OPTIONS = Localizer.getField("EDIT_OPTIONS");

    /**
     * SPECIFY_PART and MAINTAIN_PART label both the panel's edit-option radios and the radios
     * inside the three create dialogs, so one text change affects both places.
     */
    @StarField("Specify Part")
    public static final String SPECIFY_PART = Localizer.getField("SPECIFY_PART");

    @StarField("Specify the name of the part to modify the selection")
    public static final String SPECIFY_PART_TIP = Localizer.getField("SPECIFY_PART_TIP");

    @StarField("Maintain Existing Part")
    public static final String MAINTAIN_PART = Localizer.getField("MAINTAIN_PART");

    @StarField("Maintain the existing part when modifying the selection")
    public static final String MAINTAIN_PART_TIP = Localizer.getField("MAINTAIN_PART_TIP");

    /**
     * Kept private because only the panel's own color row and the surface dialog use them, unlike
     * the public constants above.
     */
    @StarField("Part Surface Color")
    private static final String PART_SURFACE_COLOR = Localizer.getField("PART_SURFACE_COLOR");

    @StarField("Choose the color to be specified for this new part surface")
    private static final String PART_SURFACE_COLOR_TIP = Localizer.getField("PART_SURFACE_COLOR_TIP");

    //Surface Radio Panel Components
    SurfaceRep _rep = null;
    /**
     * Target radios, grouped into one ButtonGroup at the end of the constructor so exactly one
     * target is active; the point radio is placed in the layout only when the widget shows part
     * points.
     */
    JRadioButton _boundaryRadio = null;
    JRadioButton _contactRadio = null;
    JRadioButton _featureRadio = null;
    JRadioButton _pointRadio = null;

    /**
     * "New..." buttons for surfaces, curves and points; each opens its create dialog with modify
     * set to false, so the dialog only creates an object and selects it here.
     */
    JButton _newButton1 = null;
    JButton _newButton2 = null;
    JButton _newButton4 = null;

    /**
     * Modify buttons of the "specify part" rows: 1 is for surfaces, 2 for curves, 3 for contacts
     * and 4 for points, each driven by its own RepairSelectionAction.
     */
    JButton _modifyButton1 = null;
    JButton _modifyButton2 = null;
    JButton _modifyButton3 = null;
    JButton _modifyButton4 = null;

    //Surface Mesh Panel GUI Components
    JRadioButton _boundaryMaintainPartRadio = null;
    /**
     * Maintain/specify choice for surfaces; maintain is preselected, and isCurrentSurfaceSet,
     * isModifySurfaceModeSpecifiedPart and ModifyFacesOperation all branch on the specify radio.
     */
    JRadioButton _boundarySpecifyPartRadio = null;
    /**
     * Name typed for a new part surface in the same part; it is only read in maintain mode, and an
     * empty document blocks the modify with NO_PS_NAME.
     */
    JTextField _newBoundaryName = null;
    /**
     * Shares its action with _modifyButton1, so enabling or disabling that action affects both
     * buttons, while setEnabled here affects only this one.
     */
    JButton _modifyButton11 = null;

    //Surface Panel GUI Components
    JPanel _boundaryPanel2 = null;
    /**
     * Field sub-panels of the surface edit options: _boundaryPanel2 holds the color row,
     * _boundaryPanel3 the name row and _boundaryPanel4 the new/selector/modify row. They are not
     * the same as the local boundaryPanel2 in the constructor.
     */
    JPanel _boundaryPanel3 = null;
    JPanel _boundaryPanel4 = null;

    //Feature Radio Panel Components
    JRadioButton _featureMaintainPartRadio = null;
    /**
     * Same maintain/specify scheme as for surfaces, applied to part curves; maintain is
     * preselected.
     */
    JRadioButton _featureSpecifyPartRadio = null;
    JTextField _newFeatureName = null;
    JButton _modifyButton22 = null;

    //Feature Panel GUI Components
    JPanel _featurePanel3 = null;
    /**
     * _featurePanel3 is the name row shown in maintain mode and _featurePanel4 the selector row
     * shown in specify mode; FeatureChoiceListener swaps them.
     */
    JPanel _featurePanel4 = null;

    //Points Radio Panel Components
    JRadioButton _pointMaintainPartRadio = null;
    /**
     * Same maintain/specify scheme applied to part points; maintain is preselected.
     */
    JRadioButton _pointSpecifyPartRadio = null;
    JTextField _newPointName = null;
    JButton _modifyButton44 = null;

    //Points Panel GUI Components
    JPanel _pointPanel3 = null;
    /**
     * _pointPanel3 is the name row and _pointPanel4 the selector row; PointChoiceListener swaps
     * them.
     */
    JPanel _pointPanel4 = null;

    //Dialog variables
    CreateNewPartSurfaceDialog _newSurfaceDialog = null;
    /**
     * Set to a fresh dialog each time a "New..." dialog is opened; reset clears the surface and
     * curve references.
     */
    CreateNewPartCurveDialog _newCurveDialog = null;
    CreateNewPartPointDialog _newPointDialog = null;

    //Display variables
    ObjectSelectorField _surfaceSelector = null;
    /**
     * Single-select pickers built over the widget's active-object filter models; every
     * getSelected* method reads from these and every clear/select method rewrites their model
     * descriptor.
     */
    ObjectSelectorField _contactSelector = null;
    ObjectSelectorField _curveSelector = null;
    ObjectSelectorField _pointSelector = null;

    //Active parts of the part widget
    ArrayList<GeometryPart> _partList;

    //Count of selected entities
    int _faceSelected = 0;
    /**
     * Last counts passed to updateAfterSelectionChange; the target radio listeners read them to
     * re-enable a modify button when the user switches target with something already selected.
     */
    int _edgeSelected = 0;
    int _vertexSelected = 0;

    //Observer
    private PartSurfaceObserver _partSurfaceObserver = null;
    /**
     * One observer per target kind, created in the constructor and re-registered by the
     * addObserverTo* methods each time the corresponding selector changes.
     */
    private PartSurfaceContactObserver _partSurfaceContactObserver = null;
    private PartCurveObserver _partCurveObserver = null;
    private PartPointObserver _partPointObserver = null;

    /**
     * Managers the observers are currently attached to. They are recorded on registration so that
     * the observers can scan their members and onClose can detach from them; null until something
     * has been selected.
     */
    private PartSurfaceManager _psm = null;
    private PartContactManager _partConMan = null;
    private PartCurveManager _pcm = null;
    private PartPointManager _ppm = null;
    /**
     * Parent PartContact of the selected contact's manager, observed directly as well as through
     * _partConMan.
     */
    private PartContact _pc = null;

    //Part Surface Color Panel Components
    private ColorChooserButton _psColorButton = null;
    /**
     * Keeps the panel's color button in step with the shared part surface color chooser observable
     * of the owning panel.
     */
    private PSColorButtonObserver _psColorButtonObserver = null;

    /**
     * Builds the whole widget tree in one pass: target radios, then the surface, contact, curve
     * and point sub-panels, each with its selector and buttons, and finally the ButtonGroup of
     * targets before the tree is added to this panel.
     */
    public SurfaceMeshWidgetPartSurfaceEditPanel(SurfaceMeshWidgetPanel panel) {
        super(panel, null, PART_SURFACE_EDIT);

        // The observers must exist before any selector is built, because each selector's selection
        // listener calls an addObserverTo* method that calls finish on them.
        _partSurfaceObserver = new PartSurfaceObserver();
        _partSurfaceContactObserver = new PartSurfaceContactObserver();
        _partCurveObserver = new PartCurveObserver();
        _partPointObserver = new PartPointObserver();

        // Vertical container that receives the radio row and the four target sub-panels in order;
        // it is added to this panel as the last step.
        JPanel p = NeoGui.createVerticalBoxPanel();

        //Get all the parts
        _partList = new ArrayList<>(getPartWidget().getActiveParts());

        // Target sub-panels, shown one at a time by the radio listeners; surface starts visible
        // and the other three are hidden further down.
        JPanel boundaryPanel2 = new JPanel();
        JPanel contactPanel2 = new JPanel();
        JPanel featurePanel2 = new JPanel();
        JPanel pointPanel2 = new JPanel();

        // Radio button selection.
        _boundaryRadio = new JRadioButton(TARGET_PART_SURFACE);
        _boundaryRadio.setToolTipText(TARGET_PART_SURFACE_TIP);

        // The button text is set after setAction so that MODIFY_PART_SURFACE replaces whatever
        // name the action would give it; the same order is used for every modify button.
        _modifyButton1 = new JButton();
        ModifyPartSurfaceAction modAction1= new ModifyPartSurfaceAction(panel);
        _modifyButton1.setAction(modAction1);
        _modifyButton1.setText(MODIFY_PART_SURFACE);

        _contactRadio = new JRadioButton(TARGET_CONTACT);
        _contactRadio.setToolTipText(TARGET_CONTACT_TIP);

        _modifyButton3 = new JButton();
        ModifyPartSurfaceContactAction modAction3 = new ModifyPartSurfaceContactAction(panel);
        _modifyButton3.setAction(modAction3);
        _modifyButton3.setText(MODIFY_CONTACT);

        _featureRadio = new JRadioButton(TARGET_PART_CURVE);
        _featureRadio.setToolTipText(TARGET_PART_CURVE_TIP);

        _modifyButton2 = new JButton();
        ModifyPartCurveAction modAction2 = new ModifyPartCurveAction(panel);
        _modifyButton2.setAction(modAction2);
        _modifyButton2.setText(MODIFY_PART_CURVE);

        _pointRadio = new JRadioButton(TARGET_PART_POINT);
        _pointRadio.setToolTipText(TARGET_PART_POINT_TIP);

        _modifyButton4 = new JButton();
        ModifyPartPointAction modAction4 = new ModifyPartPointAction(panel);
        _modifyButton4.setAction(modAction4);
        _modifyButton4.setText(MODIFY_PART_POINT);

        //Boundaries are selected by default
        _boundaryRadio.setSelected(true);

        // Each target radio listener recomputes visibility of all four sub-panels and all four
        // selectors from the radio states, so whichever radio fires, only the active target shows.
        // It then enables the matching modify button and its action when the stored counts allow,
        // but never disables them.
        _boundaryRadio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                boundaryPanel2.setVisible(_boundaryRadio.isSelected());
                contactPanel2.setVisible(_contactRadio.isSelected());
                featurePanel2.setVisible(_featureRadio.isSelected());
                pointPanel2.setVisible(_pointRadio.isSelected());
                _surfaceSelector.setVisible(_boundaryRadio.isSelected());
                _contactSelector.setVisible(_contactRadio.isSelected());
                _curveSelector.setVisible(_featureRadio.isSelected());
                _pointSelector.setVisible(_pointRadio.isSelected());
                // Example: with 3 faces already selected, switching back to the surface target
                // turns _modifyButton1 and its shared action on even if they were disabled before.
                if (_faceSelected > 0) {
                    _modifyButton1.setEnabled(true);
                    _modifyButton1.getAction().setEnabled(true);
                }
            }
        });

        _contactRadio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                boundaryPanel2.setVisible(_boundaryRadio.isSelected());
                contactPanel2.setVisible(_contactRadio.isSelected());
                featurePanel2.setVisible(_featureRadio.isSelected());
                pointPanel2.setVisible(_pointRadio.isSelected());
                _surfaceSelector.setVisible(_boundaryRadio.isSelected());
                _contactSelector.setVisible(_contactRadio.isSelected());
                _curveSelector.setVisible(_featureRadio.isSelected());
                _pointSelector.setVisible(_pointRadio.isSelected());
                // The contact target is also driven by the face count, because contacts are
                // assigned to faces.
                if (_faceSelected > 0) {
                    _modifyButton3.setEnabled(true);
                    _modifyButton3.getAction().setEnabled(true);
                }
            }
        });

        _featureRadio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                featurePanel2.setVisible(_featureRadio.isSelected());
                contactPanel2.setVisible(_contactRadio.isSelected());
                boundaryPanel2.setVisible(_boundaryRadio.isSelected());
                pointPanel2.setVisible(_pointRadio.isSelected());
                _curveSelector.setVisible(_featureRadio.isSelected());
                _contactSelector.setVisible(_contactRadio.isSelected());
                _surfaceSelector.setVisible(_boundaryRadio.isSelected());
                _pointSelector.setVisible(_pointRadio.isSelected());
                // Edges enable the curve modify only if at least one edge is selected and the
                // select controller reports they are not all non-special; with 2 edges that are
                // all non-special the button stays as it was.
                if (_edgeSelected > 0 && !areAllEdgesNonSpecial()) {
                    _modifyButton2.setEnabled(true);
                    _modifyButton2.getAction().setEnabled(true);
                }
            }
        });
        _pointRadio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                featurePanel2.setVisible(_featureRadio.isSelected());
                contactPanel2.setVisible(_contactRadio.isSelected());
                boundaryPanel2.setVisible(_boundaryRadio.isSelected());
                pointPanel2.setVisible(_pointRadio.isSelected());
                _curveSelector.setVisible(_featureRadio.isSelected());
                _contactSelector.setVisible(_contactRadio.isSelected());
                _surfaceSelector.setVisible(_boundaryRadio.isSelected());
                _pointSelector.setVisible(_pointRadio.isSelected());
                // Same rule for vertices, using the controller's non-special vertex test.
                if (_vertexSelected > 0 && !areAllVerticesNonSpecial()) {
                    _modifyButton4.setEnabled(true);
                    _modifyButton4.getAction().setEnabled(true);
                }
            }
        });

        JPanel radioPanel = NeoGui.createHorizontalBoxPanel();

        // With part points shown, the four radios are laid out as two columns of two; otherwise
        // only three radios are added in one row, and the point radio, though still grouped, is
        // never visible.
        if ( ( (PartSurfaceMeshWidget) panel.getWidget()).getShowPartPoints()) {
            JPanel radioPanel1 = NeoGui.createVerticalBoxPanel();
            JPanel radioPanel2 = NeoGui.createVerticalBoxPanel();
            radioPanel1.add(NeoGui.alignHorizontalLeft(_boundaryRadio));
            radioPanel1.add(NeoGui.alignHorizontalLeft(_contactRadio));
            radioPanel2.add(NeoGui.alignHorizontalLeft(_featureRadio));
            radioPanel2.add(NeoGui.alignHorizontalLeft(_pointRadio));
            radioPanel.add(radioPanel1);
            radioPanel.add(radioPanel2);
        } else {
            radioPanel.add(NeoGui.alignHorizontalLeft(_boundaryRadio));
            radioPanel.add(NeoGui.alignHorizontalLeft(_contactRadio));
            radioPanel.add(NeoGui.alignHorizontalLeft(_featureRadio));
        }
        p.add(radioPanel);

        p.add(NeoGui.unrelatedVerticalStrut());

        //Creates the panels for existing and new part surfaces
        _newButton1 = new JButton(NEW_PART_SURFACE);
        _newButton1.setToolTipText(NEW_PART_SURFACE_TIP);

        // Opens the create dialog in plain create mode; after OK the new part surface becomes the
        // selection in _surfaceSelector.
        _newButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showNewSurfaceDialog(_newButton1, false);
            }
        });

        // Disabling the action as well as the button also disables _modifyButton11, which uses the
        // same action, until faces are selected.
        _modifyButton1.setEnabled(false);
        _modifyButton1.getAction().setEnabled(false);

        Simulation sim = getPartWidget().getSimulation();
        FilterModel filterModel = getPartWidget().getActivePartSurfacesFilterModel();

        // The selector lists only active part surfaces of the widget, allows a single pick, and
        // uses the part widget as context key provider.
        SelectorDescriptor descriptor = new SelectorDescriptor.Builder(sim, filterModel).
                multiSelect(false).
                context(new CsoKeyProvider[]{getPartWidget()}).build();
        _surfaceSelector = new ObjectSelectorField(descriptor);
        _surfaceSelector.setCompact(true);
        // Every selection change re-points the surface observer at the manager of the newly chosen
        // surface.
        _surfaceSelector.addSelectionListener(new SelectionListener() {
            @Override
            public void selectionChanged(SelectionEvent e) {
                addObserverToPartSurface();
            }
        });

        // The local boundaryPanel2 is the titled "Edit Options" box that stacks the
        // maintain/specify row with the three field sub-panels.
        boundaryPanel2.setLayout(new BoxLayout(boundaryPanel2, BoxLayout.Y_AXIS));
        boundaryPanel2.setBorder(NeoGui.createTitledNoSpacedBorder(EDIT_OPTIONS));

        _boundaryMaintainPartRadio = new JRadioButton(MAINTAIN_PART);
        _boundaryMaintainPartRadio.setToolTipText(MAINTAIN_PART_TIP);

        _boundarySpecifyPartRadio = new JRadioButton(SPECIFY_PART);
        _boundarySpecifyPartRadio.setToolTipText(SPECIFY_PART_TIP);

        // Makes maintain and specify mutually exclusive; PartChoiceListener then switches the rows
        // shown below.
        ButtonGroup buttonGroup = new ButtonGroup();

        buttonGroup.add(_boundaryMaintainPartRadio);
        buttonGroup.add(_boundarySpecifyPartRadio);

        _boundaryMaintainPartRadio.setSelected(true);

        PartChoiceListener partChoiceListener = new PartChoiceListener();

        _boundaryMaintainPartRadio.addActionListener(partChoiceListener);
        _boundarySpecifyPartRadio.addActionListener(partChoiceListener);

        JPanel radioEditPanel = NeoGui.createHorizontalBoxPanel();
        radioEditPanel.add(_boundaryMaintainPartRadio);
        radioEditPanel.add(NeoGui.unrelatedHorizontalStrut());
        radioEditPanel.add(_boundarySpecifyPartRadio);
        boundaryPanel2.add(radioEditPanel);

        JLabel colorLabel = new JLabel(PART_SURFACE_COLOR);
        // Color used for a new part surface created in maintain mode; ModifyFacesOperation reads
        // it as a DoubleVector.
        _psColorButton = new ColorChooserButton(getPanel(), PART_SURFACE_COLOR_TIP, ColorChooserButton.ColorChooserOption.PartSurfaceColorChooser);

        _psColorButtonObserver = new PSColorButtonObserver();
        // Registers with the owning panel's color chooser observable so that a change there
        // refreshes this button.
        getPanel().getPartSurfaceColorChooserObservable().addObserver(_psColorButtonObserver);

        JPanel hPanel1 = NeoGui.createHorizontalBoxPanel();
        hPanel1.add(_psColorButton);
        hPanel1.add(NeoGui.relatedHorizontalStrut());
        hPanel1.add(Box.createHorizontalGlue());

        List<JLabel> labels = new ArrayList<>();
        List<Component> components = new ArrayList<>();
        labels.add(colorLabel);
        components.add(hPanel1);

        // Color row, laid out through NeoGui's label/component group layout with glue to push it
        // left.
        _boundaryPanel2 = NeoGui.createHorizontalBoxPanel();
        _boundaryPanel2.add(NeoGui.createGroupLayoutPanel(labels, components));
        _boundaryPanel2.add(Box.createHorizontalGlue());

        _newBoundaryName = new JTextField();
        _newBoundaryName.setToolTipText(NEW_PART_SURFACE_NAME_TIP);

        // The label is right-aligned so it sits against the text field in the name row.
        JLabel nameLabel = new JLabel(NEW_PART_SURFACE_NAME, SwingConstants.RIGHT);

        // Second modify button for maintain mode; it starts disabled and is switched by
        // updateAfterSelectionChange together with _modifyButton1.
        _modifyButton11 = new JButton();
        _modifyButton11.setAction(modAction1);
        _modifyButton11.setText(MODIFY_PART_SURFACE);
        _modifyButton11.setEnabled(false);

        _boundaryPanel3 = new JPanel();
        GroupLayout layout11 = new GroupLayout(_boundaryPanel3);
        _boundaryPanel3.setLayout(layout11);
        layout11.setAutoCreateGaps(true);

        // Minimum widths of 5 let the row shrink far; only the text field has an unbounded
        // maximum, so extra width goes to the name field while label and button keep preferred
        // size.
        layout11.setHorizontalGroup(
                layout11.createSequentialGroup()
                        .addComponent(nameLabel, 5, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(_newBoundaryName, 5, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(_modifyButton11, 5, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Baseline alignment keeps label text, field text and button text on one line.
        layout11.setVerticalGroup(
                layout11.createSequentialGroup()
                        .addGroup(layout11.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(nameLabel)
                                .addComponent(_newBoundaryName)
                                .addComponent(_modifyButton11))
        );

        _boundaryPanel4 = new JPanel();
        GroupLayout layout1 = new GroupLayout(_boundaryPanel4);
        _boundaryPanel4.setLayout(layout1);
        layout1.setAutoCreateGaps(true);
        // Buttons keep at least 70 pixels and the selector at least 50; the selector takes any
        // extra width through its Short.MAX_VALUE maximum.
        layout1.setHorizontalGroup(
                layout1.createSequentialGroup()
                        .addComponent(_newButton1, 70, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(_surfaceSelector, 50, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(_modifyButton1, 70, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout1.setVerticalGroup(
                layout1.createSequentialGroup()
                        .addGroup(layout1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(_newButton1)
                                .addComponent(_surfaceSelector)
                                .addComponent(_modifyButton1))

        );

        // Matches the preselected maintain radio: color and name rows visible, selector row
        // hidden. PartChoiceListener inverts this on specify.
        _boundaryPanel2.setVisible(true);
        _boundaryPanel3.setVisible(true);
        _boundaryPanel4.setVisible(false);

        // Struts separate the radio row from the rows; both _boundaryPanel3 and _boundaryPanel4
        // sit between the same struts because only one is visible at a time.
        boundaryPanel2.add(NeoGui.relatedVerticalStrut());
        boundaryPanel2.add(_boundaryPanel2);
        boundaryPanel2.add(NeoGui.relatedVerticalStrut());
        boundaryPanel2.add(_boundaryPanel3);
        boundaryPanel2.add(_boundaryPanel4);
        boundaryPanel2.add(NeoGui.relatedVerticalStrut());
        p.add(boundaryPanel2);

        // Contacts start disabled like the other targets; button and shared action are both turned
        // off.
        _modifyButton3.setEnabled(false);
        _modifyButton3.getAction().setEnabled(false);

        // Reuses the local filterModel and descriptor variables for the contact selector, built
        // over the widget's active contacts.
        filterModel = getPartWidget().getActiveContactsFilterModel();

        descriptor = new SelectorDescriptor.Builder(sim, filterModel).
                multiSelect(false).
                context(new CsoKeyProvider[]{getPartWidget()}).build();
        _contactSelector = new ObjectSelectorField(descriptor);
        _contactSelector.setCompact(true);
        _contactSelector.addSelectionListener(new SelectionListener() {
            @Override
            public void selectionChanged(SelectionEvent e) {
                addObserverToPartSurfaceContact();
            }
        });

        // The contact target has no maintain/specify choice or "New..." button: only a selector
        // and its modify button.
        GroupLayout layout3 = new GroupLayout(contactPanel2);
        contactPanel2.setLayout(layout3);
        layout3.setAutoCreateGaps(true);
        layout3.setHorizontalGroup(
                layout3.createSequentialGroup()
                        .addComponent(_contactSelector, 50, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(_modifyButton3, 70, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout3.setVerticalGroup(
                layout3.createSequentialGroup()
                        .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(_contactSelector)
                                .addComponent(_modifyButton3))
        );

        // Hidden until the contact radio is selected.
        contactPanel2.setVisible(false);
        p.add(contactPanel2);

        // Creates the panels for existing and new part curves
        _newButton2 = new JButton(NEW_PART_CURVE);
        _newButton2.setToolTipText(NEW_PART_CURVE_TIP);

        _newButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showNewCurveDialog(_newButton2, false);
            }
        });

        // Same initial disabling as for surfaces; also disables _modifyButton22, which shares this
        // action.
        _modifyButton2.setEnabled(false);
        _modifyButton2.getAction().setEnabled(false);

        // Curve selector, built over active part curves, single select, same context as the
        // others.
        filterModel = getPartWidget().getActivePartCurvesFilterModel();

        descriptor = new SelectorDescriptor.Builder(sim, filterModel).
                multiSelect(false).
                context(new CsoKeyProvider[]{getPartWidget()}).build();
        _curveSelector = new ObjectSelectorField(descriptor);
        _curveSelector.setCompact(true);
        _curveSelector.addSelectionListener(new SelectionListener() {
            @Override
            public void selectionChanged(SelectionEvent e) {
                addObserverToPartCurve();
            }
        });

        // Curve edit options box, structured like the surface one but without a color row.
        featurePanel2.setLayout(new BoxLayout(featurePanel2, BoxLayout.Y_AXIS));
        featurePanel2.setBorder(NeoGui.createTitledNoSpacedBorder(EDIT_OPTIONS));

        _featureMaintainPartRadio = new JRadioButton(MAINTAIN_PART);
        _featureMaintainPartRadio.setToolTipText(MAINTAIN_PART_TIP);

        _featureSpecifyPartRadio = new JRadioButton(SPECIFY_PART);
        _featureSpecifyPartRadio.setToolTipText(SPECIFY_PART_TIP);

        ButtonGroup buttonGroup2 = new ButtonGroup();

        buttonGroup2.add(_featureMaintainPartRadio);
        buttonGroup2.add(_featureSpecifyPartRadio);

        _featureMaintainPartRadio.setSelected(true);

        FeatureChoiceListener featureChoiceListener = new FeatureChoiceListener();

        _featureMaintainPartRadio.addActionListener(featureChoiceListener);
        _featureSpecifyPartRadio.addActionListener(featureChoiceListener);

        JPanel radioEditPanel2 = NeoGui.createHorizontalBoxPanel();
        radioEditPanel2.add(_featureMaintainPartRadio);
        radioEditPanel2.add(NeoGui.unrelatedHorizontalStrut());
        radioEditPanel2.add(_featureSpecifyPartRadio);
        featurePanel2.add(radioEditPanel2);

        // Name for a new part curve in the same part, read by isCurrentCurveSet and
        // ModifyEdgesOperation in maintain mode.
        _newFeatureName = new JTextField();
        JLabel nameLabel2 = new JLabel(NEW_PART_CURVE_NAME);

        // Shares modAction2 with _modifyButton2; starts disabled until updateAfterSelectionChange
        // sees edges.
        _modifyButton22 = new JButton();
        _modifyButton22.setAction(modAction2);
        _modifyButton22.setText(MODIFY_PART_CURVE);
        _modifyButton22.setEnabled(false);

        _featurePanel3 = new JPanel();
        GroupLayout layout22 = new GroupLayout(_featurePanel3);
        _featurePanel3.setLayout(layout22);
        layout22.setAutoCreateGaps(true);

        layout22.setHorizontalGroup(
                layout22.createSequentialGroup()
                        .addComponent(nameLabel2, 5, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(_newFeatureName, 5, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(_modifyButton22, 5, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        layout22.setVerticalGroup(
                layout22.createSequentialGroup()
                        .addGroup(layout22.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(nameLabel2)
                                .addComponent(_newFeatureName)
                                .addComponent(_modifyButton22))
        );

        _featurePanel4 = new JPanel();
        GroupLayout layout2 = new GroupLayout(_featurePanel4);
        _featurePanel4.setLayout(layout2);
        layout2.setAutoCreateGaps(true);
        layout2.setHorizontalGroup(
                layout2.createSequentialGroup()
                        .addComponent(_newButton2, 70, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(_curveSelector, 50, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(_modifyButton2, 70, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout2.setVerticalGroup(
                layout2.createSequentialGroup()
                        .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(_newButton2)
                                .addComponent(_curveSelector)
                                .addComponent(_modifyButton2))
        );

        // Name row visible and selector row hidden, matching the preselected maintain radio.
        _featurePanel3.setVisible(true);
        _featurePanel4.setVisible(false);

        featurePanel2.add(NeoGui.relatedVerticalStrut());
        featurePanel2.add(_featurePanel3);
        featurePanel2.add(_featurePanel4);
        featurePanel2.add(NeoGui.relatedVerticalStrut());
        // Hidden until the curve radio is selected.
        featurePanel2.setVisible(false);
        p.add(featurePanel2);

        // Creates the panels for existing and new part points
        _newButton4 = new JButton(NEW_PART_POINT);
        _newButton4.setToolTipText(NEW_PART_POINT_TIP);

        _newButton4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Creates a part point in plain create mode and selects it in _pointSelector on
                // OK.
                showNewPointDialog(_newButton4, false);
            }
        });

        // Disables the point action and both buttons using it until vertices are selected.
        _modifyButton4.setEnabled(false);
        _modifyButton4.getAction().setEnabled(false);

        filterModel = getPartWidget().getActivePartPointsFilterModel();

        descriptor = new SelectorDescriptor.Builder(sim, filterModel).
                multiSelect(false).
                context(new CsoKeyProvider[]{getPartWidget()}).build();
        _pointSelector = new ObjectSelectorField(descriptor);
        _pointSelector.setCompact(true);
        _pointSelector.addSelectionListener(new SelectionListener() {
            @Override
            public void selectionChanged(SelectionEvent e) {
                addObserverToPartPoint();
            }
        });

        // Point edit options box, same structure as the curve one.
        pointPanel2.setLayout(new BoxLayout(pointPanel2, BoxLayout.Y_AXIS));
        pointPanel2.setBorder(NeoGui.createTitledNoSpacedBorder(EDIT_OPTIONS));

        _pointMaintainPartRadio = new JRadioButton(MAINTAIN_PART);
        _pointMaintainPartRadio.setToolTipText(MAINTAIN_PART_TIP);

        _pointSpecifyPartRadio = new JRadioButton(SPECIFY_PART);
        _pointSpecifyPartRadio.setToolTipText(SPECIFY_PART_TIP);

        ButtonGroup buttonGroup3 = new ButtonGroup();

        buttonGroup3.add(_pointMaintainPartRadio);
        buttonGroup3.add(_pointSpecifyPartRadio);

        _pointMaintainPartRadio.setSelected(true);

        PointChoiceListener pointChoiceListener = new PointChoiceListener();

        _pointMaintainPartRadio.addActionListener(pointChoiceListener);
        _pointSpecifyPartRadio.addActionListener(pointChoiceListener);

        JPanel radioEditPanel3 = NeoGui.createHorizontalBoxPanel();
        radioEditPanel3.add(_pointMaintainPartRadio);
        radioEditPanel3.add(NeoGui.unrelatedHorizontalStrut());
        radioEditPanel3.add(_pointSpecifyPartRadio);
        pointPanel2.add(radioEditPanel3);

        // Name for a new part point, read by isCurrentPointSet and ModifyVerticesOperation in
        // maintain mode.
        _newPointName = new JTextField();
        JLabel nameLabel3 = new JLabel(NEW_PART_POINT_NAME);

        // Shares modAction4 with _modifyButton4.
        _modifyButton44 = new JButton();
        _modifyButton44.setAction(modAction4);
        _modifyButton44.setText(MODIFY_PART_POINT);
        _modifyButton44.setEnabled(false);

        _pointPanel3 = new JPanel();
        GroupLayout layout33 = new GroupLayout(_pointPanel3);
        _pointPanel3.setLayout(layout33);
        layout33.setAutoCreateGaps(true);

        layout33.setHorizontalGroup(
                layout33.createSequentialGroup()
                        .addComponent(nameLabel3, 5, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(_newPointName, 5, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(_modifyButton44, 5, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        layout33.setVerticalGroup(
                layout33.createSequentialGroup()
                        .addGroup(layout33.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(nameLabel3)
                                .addComponent(_newPointName)
                                .addComponent(_modifyButton44))
        );

        _pointPanel4 = new JPanel();
        GroupLayout layout4 = new GroupLayout(_pointPanel4);
        _pointPanel4.setLayout(layout4);
        layout4.setAutoCreateGaps(true);
        layout4.setHorizontalGroup(
                layout4.createSequentialGroup()
                        .addComponent(_newButton4, 70, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(_pointSelector, 50, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(_modifyButton4, 70, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout4.setVerticalGroup(
                layout4.createSequentialGroup()
                        .addGroup(layout4.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(_newButton4)
                                .addComponent(_pointSelector)
                                .addComponent(_modifyButton4))
        );

        // Name row shown, selector row hidden, matching maintain as the default.
        _pointPanel3.setVisible(true);
        _pointPanel4.setVisible(false);

        pointPanel2.add(NeoGui.relatedVerticalStrut());
        pointPanel2.add(_pointPanel3);
        pointPanel2.add(_pointPanel4);
        pointPanel2.add(NeoGui.relatedVerticalStrut());
        // Hidden until the point radio is selected; when the point radio is not laid out, this
        // panel is never shown.
        pointPanel2.setVisible(false);
        p.add(pointPanel2);

        // Group the target radio buttons.
        ButtonGroup buttonGroup0 = new ButtonGroup();

        // Grouping happens after all listeners are attached; the point radio joins the group
        // whether or not it was placed in the radio row.
        buttonGroup0.add(_boundaryRadio);
        buttonGroup0.add(_contactRadio);
        buttonGroup0.add(_featureRadio);
        buttonGroup0.add(_pointRadio);

        add(p);
    }

    /*
    * Observer that refreshes the part surface color button when the color chooser changes.
    */
    class PSColorButtonObserver extends NeoObserver
    {
        /**
         * Re-applies the button's own current color so its swatch is redrawn whenever the shared
         * chooser observable notifies.
         */
        @Override
        public void update(NeoSubject subject, Object arg) {
            _psColorButton.updateColor(_psColorButton.getColor());
        }
    }

    /**
     * Radio button listener to determine if specify or maintain is selected for the surface.
     */
    class PartChoiceListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Maintain shows the color and name rows; specify shows only the new/selector/modify
            // row, because an existing surface keeps its own color and name.
            if (_boundaryMaintainPartRadio.isSelected()) {
                _boundaryPanel2.setVisible(true);
                _boundaryPanel3.setVisible(true);
                _boundaryPanel4.setVisible(false);
            } else {
                _boundaryPanel2.setVisible(false);
                _boundaryPanel3.setVisible(false);
                _boundaryPanel4.setVisible(true);
            }
        }
    }

    /**
     * Radio button listener to determine if specify or maintain is selected for the curve.
     */
    class FeatureChoiceListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Swaps the curve name row and the curve selector row according to the maintain radio.
            if (_featureMaintainPartRadio.isSelected()) {
                _featurePanel3.setVisible(true);
                _featurePanel4.setVisible(false);
            } else {
                _featurePanel3.setVisible(false);
                _featurePanel4.setVisible(true);
            }
        }
    }

    /**
     * Radio button listener to determine if specify or maintain is selected for the point.
     */
    class PointChoiceListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Swaps the point name row and the point selector row according to the maintain radio.
            if (_pointMaintainPartRadio.isSelected()) {
                _pointPanel3.setVisible(true);
                _pointPanel4.setVisible(false);
            } else {
                _pointPanel3.setVisible(false);
                _pointPanel4.setVisible(true);
            }
        }
    }

    /**
     * Retrieves the current selection made in the panel that corresponds to
     * the objects on which surface/curve/point editing operations can be performed.
     *
     * @param type the type of current selection made in the interface.
     *
     */
    public ClientServerObject getCurrentSelection(editType type) {
        // Maps the edit type to the getter of the matching selector; each getter returns null when
        // its selector is empty.
        switch(type) {
            case PS:
                return getSelectedPartSurface();
            case PSC:
                return getSelectedContact();
            case PC:
                return getSelectedPartCurve();
            case PP:
                return getSelectedPartPoint();
        }
        // Reached only for a type matched by no case; the caller then gets null.
        return null;
    }

    /**
     * Retrieves name of the new part surface/curve/point specified in the text box
     * in the interface.
     *
     * @param type the type of object for which the name is requested.
     *
     */
    public String getNewPartObjectName(editType type) {
        // Contacts have no name field, so PSC falls into the default and yields null.
        switch(type) {
            case PS:
                return _newBoundaryName.getText();
            case PC:
                return _newFeatureName.getText();
            case PP:
                return _newPointName.getText();
            default:
                return null;
        }
    }

    /**
     * Queries the interface and determines if a current part surface has been specified.
     *
     * @return a boolean indicating if a current part surface has been specified.
     *
     */
    public boolean isCurrentSurfaceSet() {
        // Query interface to determine if a current surface has been specified.
        if (_boundarySpecifyPartRadio.isSelected()) {
            // Specify mode needs an entry in the surface selector; maintain mode needs a non-empty
            // name. Example: maintain with name "inlet" returns true even though the selector is
            // empty.
            if (_surfaceSelector.hasSelection()) {
                return true;
            }
        }
        else {
            if (_newBoundaryName.getDocument().getLength() > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Queries the interface and determines if the operation to modify a part surface
     * uses a specified part or maintains the existing part.
     *
     * @return a boolean indicating if the specify part option is selected.
     *
     */
    public boolean isModifySurfaceModeSpecifiedPart() {
        // True selects the existing-surface path in ModifyFacesOperation; false selects the
        // new-surface-by-name path.
        return _boundarySpecifyPartRadio.isSelected();
    }

    /**
     * Modifies the current surface. If a new surface needs to be created
     * it is done prior to using this call.
     *
     */
    public void modifyCurrentSurface() {
        // Runs the same operation as the surface modify action, so the radio state at call time
        // decides what happens.
        new ModifyFacesOperation(getPanel().getSimulationProcessObject()).execute();
    }

    /**
     * Refreshes the active part list before building a new dialog, so the dialog reflects parts
     * activated since the panel was built; modify true also reassigns the selected faces on OK.
     */
    public void showNewSurfaceDialog(JComponent comp, boolean modify) {
        //Get all the parts
        _partList = new ArrayList<>(getPartWidget().getActiveParts());

        _newSurfaceDialog = new CreateNewPartSurfaceDialog(_partList, modify);
        _newSurfaceDialog.show(getPanel().getSimulationProcessObject(), comp);
    }

    /**
     * Queries the interface and determines if a current part surface contact has been specified.
     *
     * @return a boolean indicating if a current part surface contact has been specified.
     *
     */
    public boolean isCurrentContactSet() {
        // Contacts have no maintain mode, so only the selector is checked.
        if (_contactSelector.hasSelection()) {
            return true;
        }
        return false;
    }

    /**
     * Modifies the current part contact. If a new surface contact needs to be created
     * it is done prior to using this call.
     *
     */
    public void modifyCurrentContact() {
        // Assigns the selected faces to the contact's two part surfaces through
        // ModifyFaceContactOperation.
        new ModifyFaceContactOperation(getPanel().getSimulationProcessObject()).execute();
    }

    /**
     * Queries the interface and determines if a current part curve has been specified.
     *
     * @return a boolean indicating if a current part curve has been specified.
     *
     */
    public boolean isCurrentCurveSet() {
        // Query interface to determine if a current curve has been specified.
        if (_featureSpecifyPartRadio.isSelected()) {
            // Same rule as for surfaces: selector in specify mode, non-empty name in maintain
            // mode.
            if (_curveSelector.hasSelection()) {
                return true;
            }
        } else {
            if (_newFeatureName.getDocument().getLength() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queries the interface and determines if the operation to modify a part curve
     * uses a specified part or maintains the existing part.
     *
     * @return a boolean indicating if the specify part option is selected.
     *
     */
    public boolean isModifyCurveModeSpecifiedPart() {
        // True sends ModifyEdgesOperation down the existing-curve path.
        return _featureSpecifyPartRadio.isSelected();
    }

    /**
     * Modifies the current curve. If a new curve needs to be created
     * it is done prior to using this call.
     *
     */
    public void modifyCurrentCurve() {
        // Runs the same operation as the curve modify action.
        new ModifyEdgesOperation(getPanel().getSimulationProcessObject()).execute();
    }

    /**
     * Rebuilds the part list and opens a fresh curve dialog anchored at comp.
     */
    public void showNewCurveDialog(JComponent comp, boolean modify) {
        //Get all the parts
        _partList = new ArrayList<>(getPartWidget().getActiveParts());

        _newCurveDialog = new CreateNewPartCurveDialog(_partList, modify);
        _newCurveDialog.show(getPanel().getSimulationProcessObject(), comp);
    }

    /**
     * Queries the interface and determines if a current part point has been specified.
     *
     * @return a boolean indicating if a current part point has been specified.
     *
     */
    public boolean isCurrentPointSet() {
        // Query interface to determine if a current point has been specified.
        if (_pointSpecifyPartRadio.isSelected()) {
            // Selector in specify mode, non-empty name in maintain mode.
            if (_pointSelector.hasSelection()) {
                return true;
            }
        } else {
            if (_newPointName.getDocument().getLength() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queries the interface and determines if the operation to modify a part point
     * uses a specified part or maintains the existing part.
     *
     * @return a boolean indicating if the specify part option is selected.
     *
     */
    public boolean isModifyPointModeSpecifiedPart() {
        // True sends ModifyVerticesOperation down the existing-point path.
        return _pointSpecifyPartRadio.isSelected();
    }

    /**
     * Modifies the current point. If a new point needs to be created
     * it is done prior to using this call.
     *
     */
    public void modifyCurrentPoint() {
        // Runs the same operation as the point modify action.
        new ModifyVerticesOperation(getPanel().getSimulationProcessObject()).execute();
    }

    /**
     * Rebuilds the part list and opens a fresh point dialog anchored at comp.
     */
    public void showNewPointDialog(JComponent comp, boolean modify) {
        //Get all the parts
        _partList = new ArrayList<>(getPartWidget().getActiveParts());

        _newPointDialog = new CreateNewPartPointDialog(_partList, modify);
        _newPointDialog.show(getPanel().getSimulationProcessObject(), comp);
    }

    /**
     * Resets the interface and retrieves current data from the part surface mesh widget.
     *
     */
    public void reset() {
        // Drops the stored surface and curve dialogs and replaces the part list with the widget's
        // current active parts; selectors and text fields keep their contents.
        _partList = null;
        _newSurfaceDialog = null;
        _newCurveDialog = null;

        _partList = new ArrayList<>(getPartWidget().getActiveParts());
    }

    @Override
    public String getPersistenceKey() {
        return DND_KEY;
    }

    /**
     * Observer for part surface manager
     *
     */
    public void addObserverToPartSurface() {

        // The observer is finished first; then, only when a part surface is selected, it is added
        // to the changed observable of that surface's manager, which is kept in _psm for the
        // observer and onClose.
        _partSurfaceObserver.finish();
        PartSurface ps = getSelectedPartSurface();

        if (ps != null) {
            _psm = (PartSurfaceManager) ps.getManager();
            _psm.getChangedObservable().addObserver(_partSurfaceObserver);
        }
    }

    /**
     * Observer for part surface contact manager
     *
     */
    public void addObserverToPartSurfaceContact() {

        _partSurfaceContactObserver.finish();
        PartSurfaceContact psc = getSelectedContact();
        if (psc != null) {

            // The manager's parent is fetched untyped and cast through Object to PartContact; a
            // null parent leaves the observer unregistered.
            _pc = (PartContact) (Object) psc.getManager().getParentAs();

            if (_pc != null) {
                _pc.getChangedObservable().addObserver(_partSurfaceContactObserver); //Listening to the part contact
            }

            //Listen to part contact manager itself
            if (_pc != null) {
                // The global PartContactManager is looked up from the simulation's manager
                // registry so that adding or removing whole PartContacts also triggers the check.
                _partConMan = (PartContactManager) (Object) getSimulation().getManagerManager().get(PartContactManager.class);
                _partConMan.getChangedObservable().addObserver(_partSurfaceContactObserver); //Listening to the PC manager
            }

        }

    }

    /**
     * Observer for part curve manager
     *
     */
    public void addObserverToPartCurve() {

        // Same finish-then-register sequence for the selected curve's manager, stored in _pcm.
        _partCurveObserver.finish();
        PartCurve pc = getSelectedPartCurve();

        if (pc != null) {
            _pcm = (PartCurveManager) pc.getManager();
            _pcm.getChangedObservable().addObserver(_partCurveObserver);
        }
    }

    /**
     * Observer for part point manager
     *
     */
    public void addObserverToPartPoint() {

        // Same finish-then-register sequence for the selected point's manager, stored in _ppm.
        _partPointObserver.finish();
        PartPoint pp = getSelectedPartPoint();

        if (pp != null) {
            _ppm = (PartPointManager) pp.getManager();
            _ppm.getChangedObservable().addObserver(_partPointObserver);
        }
    }

    /**
     * Sets a selected item in the panel.
     *
     * @param obj the Object to be set as selected.
     *
     */
    public void setSelectedItem(ClientServerObject obj) {
        // Dispatches by runtime type to the matching selector; any other object, including null,
        // changes nothing.
        if (obj instanceof PartSurface) {
            updateSelection(_surfaceSelector, obj);
        } else if (obj instanceof PartSurfaceContact) {
            updateSelection(_contactSelector, obj);
        } else if (obj instanceof PartCurve) {
            updateSelection(_curveSelector, obj);
        } else if (obj instanceof PartPoint) {
            updateSelection(_pointSelector, obj);
        }
    }

    /**
     * Obtain the current simulation from the panel.
     *
     * @return the current simulation.
     *
     */
    public Simulation getSimulation() {
        // Resolves the simulation through the owning panel on each call, used by every
        // getSelected* method to turn selector entries into objects.
        return getPanel().getSimulationProcessObject().getSimulation();
    }

    /**
     * Updates the surface selection to null(no selection).
     *
     */
    public void clearBoundarySelection() {
        // Passing null to updateSelection empties the selector; the surface observer calls this
        // when the selected surface is gone.
        updateSelection(_surfaceSelector, null);
    }

    /**
     * Updates the curve selection to null(no selection).
     *
     */
    public void clearFeatureSelection() {
        updateSelection(_curveSelector, null);
    }

    /**
     * Updates the Contact selection to null(no selection).
     *
     */
    public void clearContactSelection() {
        updateSelection(_contactSelector, null);
    }

    /**
     * Updates the Point selection to null(no selection).
     *
     */
    public void clearPointSelection() {
        updateSelection(_pointSelector, null);
    }

    /**
     * Sets the selection of the given selector.
     *
     * @param selector the selector to be updated.
     * @param obj the Object to be set as selected, or null for no selection
     *
     */
    private void updateSelection(ObjectSelectorField selector, ClientServerObject obj) {
        // The selector's state lives in its descriptor, so a new descriptor is built from the old
        // one with only the selected object changed, and installed in its place. Validation is
        // switched on for the new descriptor before it is set.
        ModelDescriptor old = selector.getModelDescriptor();
        SelectorDescriptor descriptor = new SelectorDescriptor.Builder(old).selected(obj).build();
        descriptor.setSelectionValidationRequired(true);
        selector.setModelDescriptor(descriptor);
    }

    /**
     * Updates the modify buttons after the selection has changed.
     *
     * @param numSelectedFaces the number of selected faces.
     * @param numSelectedEdges the number of selected edges.
     * @param numSelectedVertices the number of selected vertices.
     *
     */
    public void updateAfterSelectionChange(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices) {
        // Stores the counts for the target radio listeners, then sets the enabled state of the
        // buttons only; the shared actions' own enabled state is not changed here.
        _faceSelected = numSelectedFaces;
        _edgeSelected = numSelectedEdges;
        _vertexSelected = numSelectedVertices;

        // Both surface modify buttons follow the face count: 0 disables them, any positive count
        // enables them.
        if (numSelectedFaces > 0) {
            _modifyButton1.setEnabled(true);
            _modifyButton11.setEnabled(true);
        } else {
            _modifyButton1.setEnabled(false);
            _modifyButton11.setEnabled(false);
        }

        // The contact button uses the face count too, as contacts are assigned to faces.
        if (numSelectedFaces > 0) {
            _modifyButton3.setEnabled(true);
        } else {
            _modifyButton3.setEnabled(false);
        }

        // Example: 4 edges selected and the controller reports they are all non-special leaves
        // both curve buttons disabled; one special edge among them enables both.
        if (numSelectedEdges > 0 && !areAllEdgesNonSpecial()) {
            _modifyButton2.setEnabled(true);
            _modifyButton22.setEnabled(true);
        } else {
            _modifyButton2.setEnabled(false);
            _modifyButton22.setEnabled(false);
        }

        // Vertices follow the same rule through the controller's vertex test.
        if (numSelectedVertices > 0 && !areAllVerticesNonSpecial()) {
            _modifyButton4.setEnabled(true);
            _modifyButton44.setEnabled(true);
        } else {
            _modifyButton4.setEnabled(false);
            _modifyButton44.setEnabled(false);
        }
    }

    /**
     * Returns whether all selected edges are non-special.
     *
     */
    public boolean areAllEdgesNonSpecial() {
        // Delegates to the widget's select controller, which holds the current graphics selection.
        return getWidget().getSelectController().areAllEdgesNonSpecial();
    }

    /**
     * Returns whether all selected vertices are non-special.
     *
     */
    public boolean areAllVerticesNonSpecial() {
        return getWidget().getSelectController().areAllVerticesNonSpecial();
    }

    /**
     * Retrieves selected part surface
     *
     * @return current part surface
     *
     */
    public PartSurface getSelectedPartSurface() {
        // The selector is single select, so the first object built from its selection is returned.
        if (_surfaceSelector.hasSelection()) {
            List<PartSurface> parts = SelectorUtils.createObjects(getSimulation(), _surfaceSelector.getSelected());
            return parts.get(0);
        }
        return null;
    }

    /**
     * Selects the part surface
     *
     * @param partSurface the part surface to be selected
     *
     */
    public void selectPartSurface(PartSurface partSurface) {
        // Used by the surface dialog to make a newly created surface the current target.
        updateSelection(_surfaceSelector, partSurface);
    }

    /**
     * Retrieves selected part surface contact
     *
     * @return current part surface contact
     *
     */
    public PartSurfaceContact getSelectedContact() {
        // Same pattern as the part surface getter, for contacts.
        if (_contactSelector.hasSelection()) {
            List<PartSurfaceContact> contacts = SelectorUtils.createObjects(getSimulation(), _contactSelector.getSelected());
            return contacts.get(0);
        }

        return null;
    }

    /**
     * Retrieves selected part curve
     *
     * @return current part curve
     *
     */
    public PartCurve getSelectedPartCurve() {
        if (_curveSelector.hasSelection()) {
            List<PartCurve> parts = SelectorUtils.createObjects(getSimulation(), _curveSelector.getSelected());
            return parts.get(0);
        }
        return null;
    }

    /**
     * Selects the part curve
     *
     * @param partCurve the part curve to be selected
     *
     */
    public void selectPartCurve(PartCurve partCurve) {
        updateSelection(_curveSelector, partCurve);
    }

    /**
     * Retrieves selected part point
     *
     * @return current part point
     *
     */
    public PartPoint getSelectedPartPoint() {
        if (_pointSelector.hasSelection()) {
            List<PartPoint> parts = SelectorUtils.createObjects(getSimulation(), _pointSelector.getSelected());
            return parts.get(0);
        }
        return null;
    }

    /**
     * Selects the part point
     *
     * @param p the part point to be selected
     *
     */
    public void selectPartPoint(PartPoint p) {
        updateSelection(_pointSelector, p);
    }

    /**
     * Operation run by the surface modify buttons, their key binding and modifyCurrentSurface; it
     * reads the radio, selector and name field when it runs, not when it is created.
     */
    @StarOperation(title = "Modify Face Part Surface")
    private class ModifyFacesOperation extends SimulationLockOperation {

        public ModifyFacesOperation(SimulationProcessObject spo) {
            super(spo);
        }

        @Override
        protected void performAction() {

            // Specify mode: reassign the selected faces to the chosen existing surface, or report
            // NO_PS_SELECTED when the selector is empty.
            if (_boundarySpecifyPartRadio.isSelected()) {

                PartSurface partSurface = getSelectedPartSurface();

                if (partSurface != null) {
                    getWidget().getRepairController().modifyFacePartSurface(partSurface);
                } else {
                    NeoErrorManager.getSingleton().notify(new UserException(NO_PS_SELECTED));
                }
            } else {

                // Maintain mode: create a surface of the typed name in the faces' own part with
                // the color button's color, or report NO_PS_NAME when the field is empty.
                if (_newBoundaryName.getDocument().getLength() > 0) {
                    DoubleVector pscolor = _psColorButton.getVectorColor();
                    getWidget().getRepairController().modifyFaceToNewPartSurfaceInSamePart(_newBoundaryName.getText(), pscolor);
                } else {
                    NeoErrorManager.getSingleton().notify(new UserException(NO_PS_NAME));
                }
            }
        }
    }

    @StarOperation(title = "Modify Face Contact Part Surface")
    private class ModifyFaceContactOperation extends SimulationLockOperation {

        public ModifyFaceContactOperation(SimulationProcessObject spo) {
            super(spo);
        }

        @Override
        protected void performAction() {
            // The contact is applied by handing its two part surfaces to the repair controller; an
            // empty selector reports NO_CONTACT_SELECTED.
            PartSurfaceContact contact = getSelectedContact();
            if (contact != null) {
                getWidget().getRepairController().modifyFacePartSurfaceContact(contact.getPartSurface0(), contact.getPartSurface1());
            } else {
                NeoErrorManager.getSingleton().notify(new UserException(NO_CONTACT_SELECTED));
            }
        }
    }

    @StarOperation(title = "Modify Edge Part Curve")
    private class ModifyEdgesOperation extends SimulationLockOperation {

        public ModifyEdgesOperation(SimulationProcessObject spo) {
            super(spo);
        }

        @Override
        protected void performAction() {

            // Specify mode for edges: an empty curve selector reports NO_CURVE_SELECTED and
            // returns before touching the repair controller.
            if (_featureSpecifyPartRadio.isSelected()) {

                PartCurve partCurve = getSelectedPartCurve();

                if (partCurve == null) {
                    NeoErrorManager.getSingleton().notify(new UserException(NO_CURVE_SELECTED));
                    return;
                }

                getWidget().getRepairController().modifyEdgePartCurve(partCurve);
            } else {

                // Maintain mode for edges: a non-empty name creates a curve in the same part; an
                // empty one reports NO_PC_NAME.
                if (_newFeatureName.getDocument().getLength() > 0) {
                    getWidget().getRepairController().modifyCurveToNewPartCurveInSamePart(_newFeatureName.getText());
                } else {
                    NeoErrorManager.getSingleton().notify(new UserException(NO_PC_NAME));
                }
            }
        }
    }

    @StarOperation(title = "Modify Vertex Part Point")
    private class ModifyVerticesOperation extends SimulationLockOperation {

        public ModifyVerticesOperation(SimulationProcessObject spo) {
            super(spo);
        }

        @Override
        protected void performAction() {

            // Specify mode for vertices: reports NO_POINT_SELECTED on an empty selector, otherwise
            // reassigns vertices to the chosen point.
            if (_pointSpecifyPartRadio.isSelected()) {

                PartPoint partPoint = getSelectedPartPoint();

                if (partPoint == null) {
                    NeoErrorManager.getSingleton().notify(new UserException(NO_POINT_SELECTED));
                    return;
                }

                getWidget().getRepairController().modifyVertexPartPoint(partPoint);
            } else {

                // Maintain mode for vertices: a typed name creates a point in the same part, an
                // empty one reports NO_PP_NAME.
                if (_newPointName.getDocument().getLength() > 0) {
                    getWidget().getRepairController().modifyPointToNewPartPointInSamePart(_newPointName.getText());
                } else {
                    NeoErrorManager.getSingleton().notify(new UserException(NO_PP_NAME));
                }
            }
        }
    }


    /**
     * Dialog that either creates an empty part surface in a chosen part (modify false) or, with
     * modify true, also moves the selected faces, optionally keeping their own part. OK stays
     * disabled until a name and a target are given.
     */
    @StarDialog(title = "Create New Part Surface")
    private class CreateNewPartSurfaceDialog extends OkCancelDialog {

        /**
         * These fields shadow the panel's own; inside the dialog, _partList and the radios refer
         * to the dialog's copies.
         */
        List<GeometryPart> _partList;
        JTextField _newSurfaceName;
        JPanel _contentPanel;
        boolean _modify;

        ObjectSelectorField _partSelector = null;
        JLabel _partLabel = null;

        //Radio buttons to determine if the current part should be used or maintained
        JRadioButton _specifyPart = null;
        JRadioButton _maintainPart = null;

        ColorChooserButton _partSurfaceColorButton = null;

        /**
         * CreateNewPartSurfaceDialog constructor
         *
         * @param partList vector of potential parts
         *
         */
        public CreateNewPartSurfaceDialog(List<GeometryPart> partList, boolean modify) {

            super();

            // Stored before any widget is built because the title, the rows added and the
            // selector's enabled state all depend on it.
            _modify = modify;

            if (_modify)
                setTitle(MODIFY_NEW_PART_SURFACE);

            List<JLabel> labels = new ArrayList<>();
            List<Component> components = new ArrayList<>();

            _specifyPart = new JRadioButton(SPECIFY_PART);
            _specifyPart.setToolTipText(SPECIFY_PART_TIP);

            _maintainPart = new JRadioButton(MAINTAIN_PART);
            _maintainPart.setToolTipText(MAINTAIN_PART_TIP);

            // Maintain is the default; in create mode the radios are never added to the layout, so
            // this default cannot change and the part selector is the only path.
            _maintainPart.setSelected(true);

            ButtonGroup buttonGroup = new ButtonGroup();

            buttonGroup.add(_maintainPart);
            buttonGroup.add(_specifyPart);

            // The dialog's own PartChoiceListener, not the panel's; it toggles the part selector
            // and label, then re-evaluates OK.
            PartChoiceListener partChoiceListener = new PartChoiceListener();

            _specifyPart.addActionListener(partChoiceListener);
            _maintainPart.addActionListener(partChoiceListener);

            // Empty labels give the two radios rows in the label/component grid without caption
            // text.
            if (_modify) {
                labels.add(new JLabel(""));
                components.add(_maintainPart);
                labels.add(new JLabel(""));
                components.add(_specifyPart);
            }

            // The synchronized wrapper is backed by the passed list, so sorting through it also
            // sorts the panel's _partList in place.
            _partList = Collections.synchronizedList(partList);

            // Sorts by presentation name ignoring case; for "beta" and "Alpha" the compared
            // strings are "beta" and "alpha", so "Alpha" comes first.
            Collections.sort(_partList,
                    new Comparator<GeometryPart>()
                    {
                        @Override
                        public int compare(GeometryPart t, GeometryPart t1) {
                            return t.getPresentationName().toLowerCase().compareTo(t1.getPresentationName().toLowerCase());
                        }
                    });

            Simulation sim = getPartWidget().getSimulation();
            FilterModel filterModel = getPartWidget().getActivePartsFilterModel();
            GeometryPart initialPart = null;

            //If a part is selected, return that part as initial selection
            List<GeometryPart> parts = getPanel().getWidget().getSelectController().queryFaceSelectionParts();

            if (parts.size() == 1) {
                initialPart = parts.get(0);
            }

            // Setup the part selector.
            SelectorDescriptor descriptor = new SelectorDescriptor.Builder(sim, filterModel).
                    selected(initialPart).
                    multiSelect(false).
                    context(new CsoKeyProvider[]{getPartWidget()}).build();
            _partSelector = new ObjectSelectorField(descriptor);
            _partSelector.setCompact(true);

            // In modify mode the selector starts disabled because maintain is preselected; in
            // create mode it is enabled from the start.
            _partSelector.setEnabled(!_modify);

            // Add listener to update the ok button when part is selected.
            _partSelector.addSelectionListener(new SelectionListener() {
                @Override
                public void selectionChanged(SelectionEvent e) {
                    updateApplyButton();
                }
            });

            // The modify layout is given a wider selector, 260 rather than 200 pixels, keeping the
            // selector's own preferred height.
            if (!_modify) {
                _partSelector.setPreferredSize(new Dimension(200, _partSelector.getPreferredSize().height));
            } else {
                _partSelector.setPreferredSize(new Dimension(260, _partSelector.getPreferredSize().height));
            }

            // Layout dialog content.
            _partLabel = new JLabel(PART_LABEL, SwingConstants.RIGHT);
            labels.add(_partLabel);
            components.add(_partSelector);

            JLabel colorLabel = new JLabel(PART_SURFACE_COLOR);
            // A separate color button from the panel's, so the color picked here is only used for
            // this dialog's surface.
            _partSurfaceColorButton = new ColorChooserButton(getPanel(), PART_SURFACE_COLOR_TIP, ColorChooserButton.ColorChooserOption.PartSurfaceColorChooser);
            JPanel hPanel = NeoGui.createHorizontalBoxPanel();
            hPanel.add(_partSurfaceColorButton);
            hPanel.add(NeoGui.relatedHorizontalStrut());
            hPanel.add(Box.createHorizontalGlue());
            labels.add(colorLabel);
            components.add(hPanel);

            JLabel nameLabel = new JLabel(NEW_PART_SURFACE_NAME, SwingConstants.RIGHT);
            _newSurfaceName = new JTextField();
            _newSurfaceName.setToolTipText(NEW_BOUNDARY_NAME_TIP);
            _newSurfaceName.setColumns(15);
            labels.add(nameLabel);
            components.add(_newSurfaceName);

            // Rows appear in order: optional maintain/specify radios, part, color, name.
            _contentPanel = NeoGui.createGroupLayoutPanel(labels, components);
            // Empty border giving 10 pixels above and to the sides of the content and none below.
            _contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

            // Add listener to check if apply button should be enabled/disabled.
            _newSurfaceName.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void changedUpdate(DocumentEvent e) {
                    Document name = e.getDocument();

                    // && binds tighter than ||, so OK needs a name plus either maintain in modify
                    // mode or a chosen part. Example: modify true, maintain, name "wall" enables
                    // OK with no part; modify false, name "wall", no part keeps it disabled.
                    if (name.getLength() > 0 && (!_specifyPart.isSelected() && _modify || _partSelector.hasSelection())) {
                        enableApply(true);
                    } else {
                        enableApply(false);
                    }
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    changedUpdate(e);
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    changedUpdate(e);
                }
            });

            // OK starts disabled; getContent recomputes it from the preselected part and empty
            // name when the dialog is shown.
            enableApply(false);
        }

        @Override
        protected Component getContent(SimulationProcessObject simDataObj) {
            // Recomputes OK before handing back the content so the button reflects the current
            // selector and name state.
            updateApplyButton();
            return _contentPanel;
        }

        private void updateApplyButton() {

            Document name = _newSurfaceName.getDocument();

            if (name.getLength() > 0 && (!_specifyPart.isSelected() && _modify || _partSelector.hasSelection())) {
                enableApply(true);
            } else {
                enableApply(false);
            }
        }

        @Override
        public void show(SimulationProcessObject simDataObj) {
            // Simply defers to the base dialog's show.
            super.show(simDataObj);
        }

       /**
        * Called when Ok is pressed.
        */
        @Override
        public void onOk() {

            // Maintain in modify mode: the faces get a new surface in their own part with the
            // chosen color, and no part selection is read.
            if (!_specifyPart.isSelected() && _modify) {

                if (_modify) {
                    DoubleVector pscolor = _partSurfaceColorButton.getVectorColor();
                    getWidget().getRepairController().modifyFaceToNewPartSurfaceInSamePart(_newSurfaceName.getText(), pscolor);
                }
            } else {

                // Otherwise the chosen part is built from the selector; with none, OK does
                // nothing.
                ArrayList<GeometryPart> parts = new ArrayList<>(SelectorUtils.createObjects(getPartWidget().getSimulation(),
                        _partSelector.getSelected()));

                if (parts.isEmpty())
                    return;

                GeometryPart gp = parts.get(0);
                String newPartSurfaceName = _newSurfaceName.getText();
                PartSurfaceMeshWidget psmw = (PartSurfaceMeshWidget) getPanel().getWidget();
                DoubleVector pscolor = _partSurfaceColorButton.getVectorColor();
                // Creates the empty surface through the mesh widget and makes it the panel's
                // current surface target, so a later modify in specify mode can use it.
                PartSurface p = psmw.createEmptyPartSurfaceWithDependency(newPartSurfaceName, gp, pscolor);
                selectPartSurface(p);

                // Only the modify variant goes on to reassign the selected faces to the new
                // surface.
                if (_modify) {
                    getWidget().getRepairController().modifyFacePartSurface(p);
                }
            }
        }

        /**
         * Radio button listener to determine if specify or maintain is selected for the surface.
         */
        class PartChoiceListener implements ActionListener {
            @Override
            public void actionPerformed(ActionEvent e) {

                // Specify enables the part selector and its label; maintain disables them because
                // the faces keep their own part.
                if (_specifyPart.isSelected()) {
                    _partSelector.setEnabled(true);
                    _partLabel.setEnabled(true);
                } else {
                    _partSelector.setEnabled(false);
                    _partLabel.setEnabled(false);
                }

                updateApplyButton();
            }
        }
    }


    /**
     * Curve version of the create dialog: no color row, parts preselected from the curve
     * selection, and a created part curve selected in the panel.
     */
    @StarDialog(title = "Create New Part Curve")
    private class CreateNewPartCurveDialog extends OkCancelDialog {

        List<GeometryPart> _partList;
        JTextField _newPartCurveName;
        JPanel _contentPanel;
        boolean _modify;

        /**
         * Despite its name, this selector picks a geometry part, built on the active parts filter
         * model, and it shadows the panel's curve selector inside the dialog.
         */
        ObjectSelectorField _curveSelector = null;
        JLabel _partLabel = null;

        //Radio buttons to determine if the current part should be used or maintained
        JRadioButton _specifyPart = null;
        JRadioButton _maintainPart = null;

        /**
         * CreateNewPartCurveDialog constructor
         *
         * @param partList vector of potential parts
         *
         */
        public CreateNewPartCurveDialog(List<GeometryPart> partList, boolean modify) {

            super();

            _modify = modify;

            if (_modify)
                setTitle(MODIFY_NEW_PART_CURVE);

            List<JLabel> labels = new ArrayList<>();
            List<Component> components = new ArrayList<>();

            _specifyPart = new JRadioButton(SPECIFY_PART);
            _specifyPart.setToolTipText(SPECIFY_PART_TIP);

            _maintainPart = new JRadioButton(MAINTAIN_PART);
            _maintainPart.setToolTipText(MAINTAIN_PART_TIP);

            _maintainPart.setSelected(true);

            ButtonGroup buttonGroup = new ButtonGroup();

            buttonGroup.add(_maintainPart);
            buttonGroup.add(_specifyPart);

            PartChoiceListener partChoiceListener = new PartChoiceListener();

            _specifyPart.addActionListener(partChoiceListener);

            _maintainPart.addActionListener(partChoiceListener);

            if (_modify) {
                labels.add(new JLabel(""));
                components.add(_maintainPart);
                labels.add(new JLabel(""));
                components.add(_specifyPart);
            }

            _partList = Collections.synchronizedList(partList);

            Collections.sort(_partList,
                    new Comparator<GeometryPart>() {
                        @Override
                        public int compare(GeometryPart t, GeometryPart t1) {
                            return t.getPresentationName().toLowerCase().compareTo(t1.getPresentationName().toLowerCase());
                        }
                    });

            Simulation sim = getPartWidget().getSimulation();
            FilterModel filterModel = getPartWidget().getActivePartsFilterModel();
            GeometryPart initialPart = null;

            //If a part is selected, return that part as initial selection
            List<GeometryPart> parts = getPanel().getWidget().getSelectController().queryCurveSelectionParts();

            if (parts.size() == 1) {
                initialPart = parts.get(0);
            }

            // Setup the part selector.
            SelectorDescriptor descriptor = new SelectorDescriptor.Builder(sim, filterModel).
                    selected(initialPart).
                    multiSelect(false).
                    context(new CsoKeyProvider[]{getPartWidget()}).build();
            _curveSelector = new ObjectSelectorField(descriptor);
            _curveSelector.setCompact(true);

            _curveSelector.setEnabled(!_modify);

            // Add listener to update the ok button when part is selected.
            _curveSelector.addSelectionListener(new SelectionListener() {
                @Override
                public void selectionChanged(SelectionEvent e) {
                    updateApplyButton();
                }
            });

            if (!_modify) {
                _curveSelector.setPreferredSize(new Dimension(200, _curveSelector.getPreferredSize().height));
            } else {
                _curveSelector.setPreferredSize(new Dimension(260, _curveSelector.getPreferredSize().height));
            }

            // Layout dialog content.
            _partLabel = new JLabel(PART_LABEL, SwingConstants.RIGHT);
            labels.add(_partLabel);
            components.add(_curveSelector);

            JLabel nameLabel = new JLabel(NEW_PART_CURVE_NAME);
            _newPartCurveName = new JTextField();
            _newPartCurveName.setToolTipText(NEW_PART_CURVE_NAME_TIP);
            _newPartCurveName.setColumns(15);
            labels.add(nameLabel);
            components.add(_newPartCurveName);

            _contentPanel = NeoGui.createGroupLayoutPanel(labels, components);
            _contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

            // Add listener to check if apply button should be enabled/disabled.
            _newPartCurveName.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void changedUpdate(DocumentEvent e) {
                    Document name = e.getDocument();

                    // Same OK rule as the surface dialog: a name plus either maintain in modify
                    // mode or a chosen part.
                    if (name.getLength() > 0 && (!_specifyPart.isSelected() && _modify || _curveSelector.hasSelection())) {
                        enableApply(true);
                    } else {
                        enableApply(false);
                    }
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    changedUpdate(e);
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    changedUpdate(e);
                }
            });

            enableApply(false);
        }

        @Override
        protected Component getContent(SimulationProcessObject simDataObj) {
            updateApplyButton();
            return _contentPanel;
        }

        private void updateApplyButton() {

            Document name = _newPartCurveName.getDocument();

            if (name.getLength() > 0 && (!_specifyPart.isSelected() && _modify || _curveSelector.hasSelection())) {
                enableApply(true);
            } else {
                enableApply(false);
            }
        }

        @Override
        public void show(SimulationProcessObject simDataObj) {
            super.show(simDataObj);
        }

        /**
         * Called when Ok is pressed.
         */
        @Override
        public void onOk() {

            // Maintain in modify mode moves the selected edges to a new curve in their own part
            // without reading the selector.
            if (!_specifyPart.isSelected() && _modify) {

                if (_modify) {
                    getWidget().getRepairController().modifyCurveToNewPartCurveInSamePart(_newPartCurveName.getText());
                }
            } else {

                // Despite the variable name, the list holds the chosen geometry parts; an empty
                // selection makes OK a no-op.
                ArrayList<GeometryPart> curves = new ArrayList<>(SelectorUtils.createObjects(getPartWidget().getSimulation(),
                        _curveSelector.getSelected()));

                if (curves.isEmpty()) {
                    return;
                }

                GeometryPart gp = curves.get(0);
                String newPartCurveName = _newPartCurveName.getText();
                PartSurfaceMeshWidget psmw = (PartSurfaceMeshWidget) getPanel().getWidget();
                // The new curve is created in the chosen part and made the panel's current curve
                // target.
                PartCurve pc = psmw.createEmptyPartCurveWithDependency(newPartCurveName, gp);
                selectPartCurve(pc);

                if (_modify) {
                    // Only in modify mode are the selected edges reassigned to the new curve.
                    getWidget().getRepairController().modifyEdgePartCurve(pc);
                }
            }
        }

        /**
         * Radio button listener to determine if specify or maintain is selected for the curve.
         */
        class PartChoiceListener implements ActionListener {
            @Override
            public void actionPerformed(ActionEvent e) {

                if (_specifyPart.isSelected()) {
                    _curveSelector.setEnabled(true);
                    _partLabel.setEnabled(true);
                } else {
                    _curveSelector.setEnabled(false);
                    _partLabel.setEnabled(false);
                }

                updateApplyButton();
            }
        }
    }

    /**
     * Point version of the create dialog: parts preselected from the point selection, a created
     * part point selected in the panel, and vertices reassigned in modify mode.
     */
    @StarDialog(title = "Create New Part Point")
    private class CreateNewPartPointDialog extends OkCancelDialog {

        List<GeometryPart> _partList;
        JTextField _newPartPointName;
        JPanel _contentPanel;
        boolean _modify;

        /**
         * Picks a geometry part despite its name, and shadows the panel's point selector inside
         * the dialog.
         */
        ObjectSelectorField _pointSelector = null;
        JLabel _partLabel = null;

        //Radio buttons to determine if the current part should be used or maintained
        JRadioButton _specifyPart = null;
        JRadioButton _maintainPart = null;

        /**
         * CreateNewPartPointDialog constructor
         *
         * @param partList vector of potential parts
         *
         */
        public CreateNewPartPointDialog(List<GeometryPart> partList, boolean modify) {

            super();

            _modify = modify;

            if (_modify)
                setTitle(MODIFY_NEW_PART_POINT);

            List<JLabel>  labels = new ArrayList<>();
            List<Component> components = new ArrayList<>();

            _specifyPart = new JRadioButton(SPECIFY_PART);
            _specifyPart.setToolTipText(SPECIFY_PART_TIP);

            _maintainPart = new JRadioButton(MAINTAIN_PART);
            _maintainPart.setToolTipText(MAINTAIN_PART_TIP);

            _maintainPart.setSelected(true);

            ButtonGroup buttonGroup = new ButtonGroup();

            buttonGroup.add(_maintainPart);
            buttonGroup.add(_specifyPart);

            PartChoiceListener partChoiceListener = new PartChoiceListener();

            _specifyPart.addActionListener(partChoiceListener);

            _maintainPart.addActionListener(partChoiceListener);

            if (_modify) {
                labels.add(new JLabel(""));
                components.add(_maintainPart);
                labels.add(new JLabel(""));
                components.add(_specifyPart);
            }

            _partList = Collections.synchronizedList(partList);

            Collections.sort(_partList,
                    new Comparator<GeometryPart>() {
                        @Override
                        public int compare(GeometryPart t, GeometryPart t1) {
                            return t.getPresentationName().toLowerCase().compareTo(t1.getPresentationName().toLowerCase());
                        }
                    });

            Simulation sim = getPartWidget().getSimulation();
            FilterModel filterModel = getPartWidget().getActivePartsFilterModel();
            GeometryPart initialPart = null;

            //If a part is selected, return that part as initial selection
            List<GeometryPart> parts = getPanel().getWidget().getSelectController().queryPointSelectionParts();

            if (parts.size() == 1) {
                initialPart = parts.get(0);
            }

            // Setup the part selector.
            SelectorDescriptor descriptor = new SelectorDescriptor.Builder(sim, filterModel).
                    selected(initialPart).
                    multiSelect(false).
                    context(new CsoKeyProvider[]{getPartWidget()}).build();
            _pointSelector = new ObjectSelectorField(descriptor);
            _pointSelector.setCompact(true);

            _pointSelector.setEnabled(!_modify);

            // Add listener to update the ok button when part is selected.
            _pointSelector.addSelectionListener(new SelectionListener() {
                @Override
                public void selectionChanged(SelectionEvent e) {
                    updateApplyButton();
                }
            });

            if (!_modify) {
                _pointSelector.setPreferredSize(new Dimension(200, _pointSelector.getPreferredSize().height));
            } else {
                _pointSelector.setPreferredSize(new Dimension(260, _pointSelector.getPreferredSize().height));
            }

            // Layout dialog content.
            _partLabel = new JLabel(PART_LABEL, SwingConstants.RIGHT);
            labels.add(_partLabel);
            components.add(_pointSelector);

            JLabel nameLabel = new JLabel(NEW_PART_POINT_NAME);
            _newPartPointName = new JTextField();
            _newPartPointName.setToolTipText(NEW_PART_POINT_NAME_TIP);
            _newPartPointName.setColumns(15);
            labels.add(nameLabel);
            components.add(_newPartPointName);

            _contentPanel = NeoGui.createGroupLayoutPanel(labels, components);
            _contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

            // Add listener to check if apply button should be enabled/disabled.
            _newPartPointName.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void changedUpdate(DocumentEvent e) {
                    Document name = e.getDocument();

                    // OK needs a name plus either maintain in modify mode or a chosen part.
                    if (name.getLength() > 0 && (!_specifyPart.isSelected() && _modify || _pointSelector.hasSelection())) {
                        enableApply(true);
                    } else {
                        enableApply(false);
                    }
                }

                @Override
                public void insertUpdate(DocumentEvent e) {
                    changedUpdate(e);
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    changedUpdate(e);
                }
            });

            enableApply(false);
        }

        @Override
        protected Component getContent(SimulationProcessObject simDataObj) {
            updateApplyButton();
            return _contentPanel;
        }

        private void updateApplyButton() {

            Document name = _newPartPointName.getDocument();

            if (name.getLength() > 0 && (!_specifyPart.isSelected() && _modify || _pointSelector.hasSelection())) {
                enableApply(true);
            } else {
                enableApply(false);
            }
        }

        @Override
        public void show(SimulationProcessObject simDataObj) {
            super.show(simDataObj);
        }

        /**
         * Called when Ok is pressed.
         */
        @Override
        public void onOk() {

            // Maintain in modify mode moves the selected vertices to a new point in their own
            // part.
            if (!_specifyPart.isSelected() && _modify) {

                if (_modify) {
                    getWidget().getRepairController().modifyPointToNewPartPointInSamePart(_newPartPointName.getText());
                }
            } else {

                // The list holds geometry parts; with none chosen, OK returns without creating
                // anything.
                ArrayList<GeometryPart> points = new ArrayList<>(SelectorUtils.createObjects(getPartWidget().getSimulation(),
                        _pointSelector.getSelected()));

                if (points.isEmpty()) {
                    return;
                }

                GeometryPart gp = points.get(0);
                String newPartPointName = _newPartPointName.getText();
                PartSurfaceMeshWidget psmw = (PartSurfaceMeshWidget) getPanel().getWidget();
                // Creates the point in the chosen part and makes it the panel's current point
                // target.
                PartPoint pp = psmw.createEmptyPartPointWithDependency(newPartPointName, gp);
                selectPartPoint(pp);

                if (_modify) {
                    // Only in modify mode are the selected vertices reassigned to the new point.
                    getWidget().getRepairController().modifyVertexPartPoint(pp);
                }
            }
        }

        /**
         * Radio button listener to determine if specify or maintain is selected for the point.
         */
        class PartChoiceListener implements ActionListener {
            @Override
            public void actionPerformed(ActionEvent e) {

                if (_specifyPart.isSelected()) {
                    _pointSelector.setEnabled(true);
                    _partLabel.setEnabled(true);
                } else {
                    _pointSelector.setEnabled(false);
                    _partLabel.setEnabled(false);
                }

                updateApplyButton();
            }
        }
    }

    /**
     * NeoObserver for part surface to keep track of change
     */
    private class PartSurfaceObserver extends NeoObserver
    {
        @Override
        public void update(NeoSubject subject, Object arg) {

            // Nothing to check when no surface is selected.
            PartSurface currentPartSurface = getSelectedPartSurface();
            if (currentPartSurface == null)
                return;

            // Identity search of the watched manager's surfaces; finding the selection leaves it
            // in place, otherwise the selector is cleared. With _psm still null, any notification
            // clears it.
            if (_psm != null) {
                for (PartSurface ps : _psm.getPartSurfaces()) {
                    if (ps == currentPartSurface)
                        return;
                }
            }

            clearBoundarySelection();
        }
    }

    /**
     * NeoObserver for part surface contact to keep track of change
     */
    private class PartSurfaceContactObserver extends NeoObserver
    {
        @Override
        public void update(NeoSubject subject, Object arg) {

            // Nothing to check when no contact is selected.
            PartSurfaceContact currentContact = getSelectedContact();
            if (currentContact == null)
                return;

            if (_partConMan != null) {
                // Walks every PartContact under the global manager and each one's children,
                // returning when one is the selected contact; only a contact found nowhere clears
                // the selector.
                for (Object pc : _partConMan.getChildren()) {

                    if ( (PartContact) pc != null) {
                        for (Object psc : ( (PartContact) pc).getChildren()) {
                            if ( (PartSurfaceContact) psc == currentContact)
                                return;
                        }
                    }
                }
            }

            clearContactSelection();
        }
    }

    /**
     * NeoObserver for part curve to keep track of change
     */
    private class PartCurveObserver extends NeoObserver
    {
        @Override
        public void update(NeoSubject subject, Object arg) {

            // Keeps the curve selection if the watched manager still lists it by identity;
            // otherwise clears it.
            PartCurve currentPartCurve = getSelectedPartCurve();
            if (currentPartCurve == null)
                return;

            if (_pcm != null) {
                for (PartCurve pc : _pcm.getPartCurves()) {
                    if (pc == currentPartCurve)
                        return;
                }
            }

            clearFeatureSelection();
        }
    }

    /**
     * NeoObserver for part point to keep track of change
     */
    private class PartPointObserver extends NeoObserver
    {
        @Override
        public void update(NeoSubject subject, Object arg) {

            // Keeps the point selection if the watched manager still lists it by identity;
            // otherwise clears it.
            PartPoint currentPartPoint = getSelectedPartPoint();
            if (currentPartPoint == null)
                return;

            if (_ppm != null) {
                for (PartPoint pp : _ppm.getPartPoints()) {
                    if (pp == currentPartPoint)
                        return;
                }
            }

            clearPointSelection();
        }
    }

    /*
     * Delete Observers when panel is closed.
     *
     */
    @Override
    public void onClose() {
        // Detaches each observer from whichever manager or contact it was last attached to; a null
        // reference means that target was never selected.
        super.onClose();

        if (_psm != null) {
            _psm.getChangedObservable().deleteObserver(_partSurfaceObserver);
        }

        // The contact observer is attached in two places, so it is removed from both the
        // PartContact and the PartContactManager.
        if (_pc != null) {
            _pc.getChangedObservable().deleteObserver(_partSurfaceContactObserver);
        }

        if (_partConMan != null) {
            _partConMan.getChangedObservable().deleteObserver(_partSurfaceContactObserver);
        }

        if (_pcm != null) {
            _pcm.getChangedObservable().deleteObserver(_partCurveObserver);
        }

        if (_ppm != null) {
            _ppm.getChangedObservable().deleteObserver(_partPointObserver);
        }
    }

    /**
     * Action behind both surface modify buttons; it runs the same ModifyFacesOperation as
     * modifyCurrentSurface.
     */
    private class ModifyPartSurfaceAction extends RepairSelectionAction {

        /*
         * ModifyPartSurfaceAction class constructor
         */
        public ModifyPartSurfaceAction(SurfaceMeshWidgetPanel panel) {
            super(MODIFY_PART_SURFACE_TIP, panel);
            // Registers a key binding of VK_Q with the Ctrl mask for this action.
            addKeyBinding(KeyEvent.VK_Q, InputEvent.CTRL_MASK, true);
        }

        @Override
        public void actionPerformedSpecific(ActionEvent e) {
            new ModifyFacesOperation(getPanel().getSimulationProcessObject()).execute();
        }

        /**
         * Returns true if we are enabled by the given current selection.
         */
        @Override
        public boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices) {
            // Enabled by the selection whenever at least one face is selected.
            return (numSelectedFaces > 0);
        }
    }

    private class ModifyPartSurfaceContactAction extends RepairSelectionAction {

        /*
         * ModifyPartSurfaceContactAction class constructor
         */
        public ModifyPartSurfaceContactAction(SurfaceMeshWidgetPanel panel) {
            super(MODIFY_CONTACT_TIP, panel);
            // Registers a key binding of VK_M with the Ctrl mask; the action runs the contact
            // operation.
            addKeyBinding(KeyEvent.VK_M, InputEvent.CTRL_MASK, true);
        }

        @Override
        public void actionPerformedSpecific(ActionEvent e) {
            new ModifyFaceContactOperation(getPanel().getSimulationProcessObject()).execute();
        }

        /**
         * Returns true if we are enabled by the given current selection.
         */
        @Override
        public boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices) {
            // Contacts are applied to faces, so any face selection enables this action.
            return (numSelectedFaces > 0);
        }
    }

    private class ModifyPartCurveAction extends RepairSelectionAction {

        /**
         * Kept so isEnabledBySelection can reach the widget's select controller.
         */
        SurfaceMeshWidgetPanel _panel = null;

        /*
         * ModifyPartCurveAction class constructor
         */
        public ModifyPartCurveAction(SurfaceMeshWidgetPanel panel) {
            super(MODIFY_PART_CURVE_TIP, panel);
            _panel = panel;
            // Registers a key binding of VK_U with the Ctrl mask.
            addKeyBinding(KeyEvent.VK_U, InputEvent.CTRL_MASK, true);
        }

        @Override
        public void actionPerformedSpecific(ActionEvent e) {
            new ModifyEdgesOperation(getPanel().getSimulationProcessObject()).execute();
        }

        /**
         * Returns true if we are enabled by the given current selection.
         */
        @Override
        public boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices) {
            // Enabled only with at least one edge selected and, per the select controller, at
            // least one of them special; for example 3 ordinary edges leave it disabled.
            return (numSelectedEdges > 0 && _panel.getWidget().getSelectController().areAnyEdgesSpecial());
        }
    }

    private class ModifyPartPointAction extends RepairSelectionAction {

        SurfaceMeshWidgetPanel _panel = null;

        /*
         * ModifyPartPointAction class constructor
         */
        public ModifyPartPointAction(SurfaceMeshWidgetPanel panel) {
            super(MODIFY_PART_POINT_TIP, panel);
            _panel = panel;
            // Registers a key binding of VK_K with the Ctrl mask.
            addKeyBinding(KeyEvent.VK_K, InputEvent.CTRL_MASK, true);
        }

        @Override
        public void actionPerformedSpecific(ActionEvent e) {
            new ModifyVerticesOperation(getPanel().getSimulationProcessObject()).execute();
        }

        /**
         * Returns true if we are enabled by the given current selection.
         */
        @Override
        public boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices) {
            // Enabled only with at least one vertex selected and at least one of them special
            // according to the select controller.
            return (numSelectedVertices > 0 && _panel.getWidget().getSelectController().areAnyVerticesSpecial());
        }
    }
}
