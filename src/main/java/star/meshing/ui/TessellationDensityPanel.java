/*
 * Builds a combo box of tessellation density types and three number fields for surface deviation,
 * normal angle and maximum edge length. The combo box and its label are never added to this panel;
 * the caller lays them out from getBasicComponentList. The panel itself holds only the labelled
 * fields and is visible just while the user-defined type is chosen. The constructor picks the
 * starting type by its value and fills the fields from optional parameters. The getters read the
 * chosen value and the field values, and fillTessellationParameters journals the field values into
 * a parameter object.
 */
package star.meshing.ui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.NeoComboBox;
import star.base.neo.NeoDoubleField;
import star.base.neo.NeoGui;
import star.base.neo.NeoProperty;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.TessellationDensityOption;
import star.meshing.TessellationParameters;

/**
 * Chooses a tessellation density. The density row is handed to the caller's form through
 * getBasicComponentList; this panel itself holds the detailed parameters, shown while the
 * user-defined density is chosen.
 */
public class TessellationDensityPanel extends JPanel {

    @StarField("Tessellation Density:")
    public static final String TESSELLATION_DENSITY = Localizer.getField("TESSELLATION_DENSITY");
    @StarField("User Defined Tessellation")
    public static final String USER_DEFINED_PARAMETERS = Localizer.getField("USER_DEFINED_PARAMETERS");
    @StarField("Surface Deviation:")
    public static final String SURFACE_DEVIATION = Localizer.getField("SURFACE_DEVIATION");
    @StarField("Normal Angle (deg):")
    public static final String NORMAL_ANGLE = Localizer.getField("NORMAL_ANGLE");
    @StarField("Maximum Edge Length (0 for none):")
    public static final String MAX_EDGE_LENGTH = Localizer.getField("MAX_EDGE_LENGTH");

    /** Names of the detailed parameters, in the order of the fields. */
    private static final String[] PARAMETER_NAMES = {"SurfaceDeviation", "NormalAngle", "MaxEdgeLength"};

    private final JLabel _densityLabel = new JLabel(TESSELLATION_DENSITY);
    /**
     * Holds only the types let through by the constructor's showUserDefined flag.
     */
    private final NeoComboBox<TessellationDensityOption.Type> _density;
    /**
     * Kept in the order of PARAMETER_NAMES and of the labels, so index i pairs one field with one
     * name and one label.
     */
    private final NeoDoubleField[] _fields = {
        new NeoDoubleField(0.0, Double.MAX_VALUE, -1, 0.001),
        new NeoDoubleField(0.0, 90.0, 3, 15.0),
        new NeoDoubleField(0.0, Double.MAX_VALUE, -1, 0.0)
    };

    public TessellationDensityPanel(boolean showUserDefined, int density) {
        this(showUserDefined, density, null);
    }

    /**
     * density: the value of the density chosen first; params: the detailed parameters shown first,
     * or null for the defaults.
     */
    public TessellationDensityPanel(boolean showUserDefined, int density, TessellationParameters params) {
        List<TessellationDensityOption.Type> types = new ArrayList<>();
        for (TessellationDensityOption.Type t : TessellationDensityOption.Type.values()) {
            // USER_DEFINED is dropped unless showUserDefined is true; every other type is kept.
            if (showUserDefined || t != TessellationDensityOption.Type.USER_DEFINED) {
                types.add(t);
            }
        }
        _density = new NeoComboBox<>(types);
        // If no listed type has the given value, no setSelectedItem call is made and the combo box
        // keeps its default choice. This also happens when density is the user-defined value but
        // showUserDefined is false.
        for (TessellationDensityOption.Type t : types) {
            if (t.getValue() == density) {
                _density.setSelectedItem(t);
            }
        }

        // Only names present in the parameters' property overwrite a field; the other fields keep
        // their constructor values.
        if (params != null) {
            NeoProperty values = params.toNeoProperty();
            for (int i = 0; i < PARAMETER_NAMES.length; i++) {
                if (values.containsKey(PARAMETER_NAMES[i])) {
                    _fields[i].setValue(values.getDouble(PARAMETER_NAMES[i]));
                }
            }
        }

        // Labels follow the order of _fields, so row i pairs label i with field i.
        String[] labels = {SURFACE_DEVIATION, NORMAL_ANGLE, MAX_EDGE_LENGTH};
        List<List<? extends Component>> rows = new ArrayList<>();
        for (int i = 0; i < _fields.length; i++) {
            rows.add(Arrays.asList(new JLabel(labels[i]), _fields[i]));
        }
        NeoGui.applyGroupLayoutTo(this, rows);
        setBorder(NeoGui.createTitledBorder(USER_DEFINED_PARAMETERS));

        // Each density change reruns the visibility check, and the direct call sets the visibility
        // for the starting choice.
        _density.addActionListener(e -> updateDetailedVisibility());
        updateDetailedVisibility();
    }

    /**
     * The density row: its label and its combo box.
     */
    public List<List<? extends Component>> getBasicComponentList() {
        // Returns a new list on each call, for the caller's own layout.
        List<List<? extends Component>> rows = new ArrayList<>();
        rows.add(Arrays.asList(_densityLabel, _density));
        return rows;
    }

    /**
     * The value of the chosen density; 6 is user defined.
     */
    public int getTessellationDensityIndex() {
        return ((TessellationDensityOption.Type) _density.getSelectedItem()).getValue();
    }

    /**
     * The detailed parameters by name.
     */
    public Map<String, Object> getTessellationDensityDetailedOptions() {
        // LinkedHashMap keeps the PARAMETER_NAMES order: SurfaceDeviation, NormalAngle,
        // MaxEdgeLength.
        Map<String, Object> options = new LinkedHashMap<>();
        for (int i = 0; i < PARAMETER_NAMES.length; i++) {
            options.put(PARAMETER_NAMES[i], _fields[i].getDoubleValue());
        }
        return options;
    }

    public void fillTessellationParameters(TessellationParameters params) {
        // Copies the three detailed options into a property and hands it to
        // journalFromNeoProperty; the chosen density is not part of it.
        NeoProperty values = new NeoProperty();
        getTessellationDensityDetailedOptions().forEach(values::put);
        params.journalFromNeoProperty(values);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the flag on to the label, the combo box and the fields, since a JPanel's
        // setEnabled does not reach its children. The density row sits in the caller's form but is
        // still switched here.
        super.setEnabled(enabled);
        _densityLabel.setEnabled(enabled);
        _density.setEnabled(enabled);
        for (NeoDoubleField field : _fields) {
            field.setEnabled(enabled);
        }
    }

    private void updateDetailedVisibility() {
        // Visible only while the chosen value equals the user-defined value; revalidate lets the
        // enclosing layout give or take back the space.
        setVisible(getTessellationDensityIndex() == TessellationDensityOption.Type.USER_DEFINED.getValue());
        revalidate();
    }
}
