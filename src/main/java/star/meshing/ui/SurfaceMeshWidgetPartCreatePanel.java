/*
 * A widget pane that creates a new empty repair part with a chosen name, colour and optional
 * parent composite. The constructor wires up a single-selection composite selector, a colour
 * chooser button, a name field and a Create button driven by CreatePartAction. A document listener
 * on the name field enables the action only while the text is non-empty. When the action fires, it
 * resolves the selected composite (or none) and reads the button's colour. It then passes both,
 * with the name, to the part widget's createNewActiveRepairPart. An observer on the panel's part
 * colour observable refreshes the colour button.
 */
package star.meshing.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import star.base.neo.CsoKeyProvider;
import star.base.neo.DoubleVector;
import star.base.neo.NeoGui;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.CompositePart;
import star.common.FilterModel;
import star.common.GeometryPart;
import star.common.SimulationPartManager;
import star.common.ui.PartSelectorPanel;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.locale.Localizer;
import star.locale.annotation.StarField;


public class SurfaceMeshWidgetPartCreatePanel extends SurfaceMeshWidgetPane
{
    @StarField("Composite")
    public static final String COMPOSITE = Localizer.getField("COMPOSITE");

    @StarField("Parent composite for new part (optional)")
    public static final String COMPOSITE_TIP = Localizer.getField("COMPOSITE_TIP");

    @StarField("Create New Part")
    public static final String CREATE_NEW_PART = Localizer.getField("CREATE_NEW_PART");

    @StarField(" Create ")
    public static final String CREATE = Localizer.getField("CREATE");

    @StarField("Create a new empty part with the specified name in the target composite (optional)")
    public static final String CREATE_TIP = Localizer.getField("CREATE_TIP");

    @StarField("Part Name")
    public static final String NEW_PART_NAME = Localizer.getField("NEW_PART_NAME");

    @StarField("Input name for the new empty part to be created")
    public static final String NEW_PART_NAME_TIP = Localizer.getField("NEW_PART_NAME_TIP");

    @StarField("Part Color")
    private static final String PART_COLOR = Localizer.getField("PART_COLOR");

    @StarField("Choose the color to be specified for this new part")
    private static final String PART_COLOR_TIP = Localizer.getField("PART_COLOR_TIP");

    /**
     * Key returned by getPersistenceKey.
     */
    private static final String DND_KEY = "PartCreatePane";

    /**
     * Default name placed in the field, so the field starts non-empty.
     */
    private static final String PART_NAME = "New Repair Part";


    // composite selector
    private PartSelectorPanel _compositeSelector = null;

    private ArrayList<GeometryPart> _parts;

    // text field
    private JLabel      _partNameLabel      = null;
    private JTextField  _partNameField      = null;

    // create button
    private JButton     _createPartButton   = null;

    // for changing the color of a part by selection
    private ColorChooserButton _partColorButton  = null;
    private PartColorButtonObserver _partColorButtonObserver = null;

    // the maximum width and minimum height
    private static int MAX_WIDTH = 1000;
    /**
     * MAX_WIDTH sets the preferred width of the selector and name field. MIN_HEIGHT is both the
     * preferred and maximum height of the name field, which pins it at 20 px.
     */
    private static int MIN_HEIGHT = 20;

    public SurfaceMeshWidgetPartCreatePanel(SurfaceMeshRepairPanel repairPanel)
    {
        super(repairPanel, CREATE_NEW_PART);

        // Created without a descriptor; the descriptor is set at 491, once the simulation-bound
        // descriptor has been built.
        _compositeSelector = new PartSelectorPanel(null);
        _compositeSelector.setPreferredSize(new Dimension(MAX_WIDTH,  _compositeSelector.getPreferredSize().height));

        SimulationPartManager spm = (SimulationPartManager) getWidget().getSimulation().get(SimulationPartManager.class);
        // Limits selection to composite parts, with the simulation part manager as context, and
        // allows one choice at most.
        SelectorDescriptor partsDescriptor = new SelectorDescriptor.
                                               Builder(getWidget().getSimulation(), FilterModel.CompositePartsFilterModel).
                                               context(new CsoKeyProvider[]{spm}).
                                               selectionType(ModelDescriptor.SelectionType.Single).
                                               build();
        _compositeSelector.setModelDescriptor(partsDescriptor);

        JLabel compositeLabel = new JLabel(COMPOSITE);
        compositeLabel.setToolTipText(COMPOSITE_TIP);

        // color chooser button
        JLabel colorLabel = new JLabel(PART_COLOR);
        _partColorButton = new ColorChooserButton(repairPanel, PART_COLOR_TIP, ColorChooserButton.ColorChooserOption.PartColorChooser);
        _partColorButtonObserver = new PartColorButtonObserver();
        // Registers the observer so that changes published through the panel's part colour
        // observable refresh this pane's button.
        getPanel().getPartColorChooserObservable().addObserver(_partColorButtonObserver);

        JPanel hPanel2 = NeoGui.createHorizontalBoxPanel();
        hPanel2.add(_partColorButton);
        hPanel2.add(NeoGui.relatedHorizontalStrut());
        hPanel2.add(Box.createHorizontalGlue());


        // create part text
        _partNameLabel = new JLabel(NEW_PART_NAME);
        _partNameField = new JTextField(PART_NAME);
        _partNameField.setToolTipText(NEW_PART_NAME_TIP);
        _partNameField.setEnabled(true);
        _partNameField.setPreferredSize(new Dimension(MAX_WIDTH, MIN_HEIGHT));
        // The maximum width equals the preferred width (MAX_WIDTH) and the height is capped at
        // MIN_HEIGHT, so the horizontal box cannot stretch the field vertically.
        _partNameField.setMaximumSize(new Dimension(_partNameField.getPreferredSize().width, MIN_HEIGHT));
        // All three document events go through changedUpdate, which enables Create only when the
        // length is above 0. Example: clearing the field disables it and typing one character
        // enables it again. Only the length is checked, so a name of spaces counts.
        _partNameField.getDocument().addDocumentListener( new DocumentListener()
            {
                @Override
                public void changedUpdate(DocumentEvent e)
                {
                    Document doc = e.getDocument();
                    enableCreateButton(doc.getLength() > 0);
                }
                @Override
                public void insertUpdate(DocumentEvent e)
                {
                    changedUpdate(e);
                }
                @Override
                public void removeUpdate(DocumentEvent e)
                {
                    changedUpdate(e);
                }
            }
        );


        // horizontal panel for create part button & text
        JPanel hPanel1 = NeoGui.createHorizontalBoxPanel();
        hPanel1.add(_partNameField);

        _createPartButton = new JButton();
        CreatePartAction action = new CreatePartAction(repairPanel);
        _createPartButton.setEnabled(true);
        // setAction copies the action's enabled state and text onto the button, which is why the
        // label is set after it.
        _createPartButton.setAction(action);
        _createPartButton.setText(CREATE);
        // Not focusable, so a click does not take focus away.
        _createPartButton.setFocusable(false);

        hPanel1.add(NeoGui.relatedHorizontalStrut());
        hPanel1.add(_createPartButton);

        List<JLabel> labels = new ArrayList<JLabel>();
        List<Component> components = new ArrayList<Component>();

        // Labels and components are paired by index in the group layout: composite, colour, then
        // name.
        labels.add(compositeLabel);
        labels.add(colorLabel);
        labels.add(_partNameLabel);

        components.add(_compositeSelector);
        components.add(hPanel2);
        components.add(hPanel1);


        add(NeoGui.relatedVerticalStrut());
        add(NeoGui.createGroupLayoutPanel(labels, components));
        add(NeoGui.relatedVerticalStrut());

    }

    /**
     * Enable/Disable the Create button.
     */
    public void enableCreateButton(boolean state)
    {
        // Acts on the action, not the button; the button follows the action's enabled state.
        _createPartButton.getAction().setEnabled(state);
    }

    /** returns the persistence key for this class */
    public String getPersistenceKey()
    {
        return DND_KEY;
    }

    // -----------------------------------------------------------------------------------------------------------

    /** creates a new empty part in the selected composite */
    private class CreatePartAction extends BasicAction {

        public CreatePartAction(SurfaceMeshWidgetPanel panel)
        {
            super(CREATE_TIP, panel);
            addKeyBinding(KeyEvent.VK_Y, InputEvent.SHIFT_MASK | InputEvent.ALT_MASK, true);
            setEnabled(true);
        }

        public void actionPerformedSpecific(ActionEvent e)
        {
            CompositePart cp = null;
            // With no composite selected, cp stays null and the part is created with no parent
            // composite. The selector is single-selection, so only element 0 is used.
            if(_compositeSelector.hasSelection())
            {
                List<GeometryPart> parts = SelectorUtils.createObjects(getWidget().getSimulation(), _compositeSelector.getSelected() );
                cp = (CompositePart)parts.get(0);
            }
            DoubleVector pcolor = _partColorButton.getVectorColor();
            // Uses the field text exactly as typed at the moment the action fires.
            getPartWidget().createNewActiveRepairPart(_partNameField.getText(), cp, pcolor);
        }
    }




    class PartColorButtonObserver extends NeoObserver
    {
        public void update(NeoSubject subject, Object arg)
        {
            // Ignores the notification's arguments and refreshes the button with its own current
            // colour.
            _partColorButton.updateColor(_partColorButton.getColor());
        }
    }
}
