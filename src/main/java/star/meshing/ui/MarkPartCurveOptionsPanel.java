/*
 * A Swing panel that gathers the settings for marking part curves and turns them into a
 * MarkPartCurveOptions object. The constructor builds the check boxes, a perimeter-mode combo box
 * and a sharp-angle field in degrees limited to 0 through 180, then lays them out in a four-by-two
 * grid. The panel registers itself as the item listener of the sharp-edges box only, so
 * itemStateChanged keeps the angle controls in step with that box. Callers build the panel with a
 * Simulation and call getOptions whenever they need the current choices; each call reads the
 * widgets afresh.
 */
package star.meshing.ui;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.NeoGui;
import star.common.Simulation;
import star.common.ui.DoubleWithUnitsField;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.MarkPartCurveOptions;

/**
 * Options for marking part curves based on sharp edges, free edges, etc.
 */
public class MarkPartCurveOptionsPanel extends JPanel 
                                       implements ItemListener
{
    @StarField("Part Curve Options")
    private static final String PART_CURVE_OPTIONS = Localizer.getField("PART_CURVE_OPTIONS");
    @StarField("Mark Sharp Edges")
    private static final String MARK_SHARP_EDGES = Localizer.getField("MARK_SHARP_EDGES");
    @StarField("Part Curve")
    private static final String PART_CURVE = Localizer.getField("PART_CURVE");
    @StarField("Mark Free Edges")
    private static final String MARK_FREE_EDGES = Localizer.getField("MARK_FREE_EDGES");
    @StarField("Mark Non-manifold Edges")
    private static final String MARK_NONMANIFOLD_EDGES = Localizer.getField("MARK_NONMANIFOLD_EDGES");
    @StarField("Mark Perimeters")
    private static final String MARK_PERIMETERS = Localizer.getField("MARK_PERIMETERS");
    @StarField("None")
    private static final String MARK_PERIMETERS_NONE = Localizer.getField("MARK_PERIMETERS_NONE");
    @StarField("Part Surfaces")
    private static final String MARK_PART_SURFACE_PERIMETERS = Localizer.getField("MARK_PART_SURFACE_PERIMETERS");
    @StarField("Boundaries")
    private static final String MARK_BOUNDARY_PERIMETERS = Localizer.getField("MARK_BOUNDARY_PERIMETERS");
    @StarField("CAD Faces")
    private static final String MARK_PATCH_PERIMETERS = Localizer.getField("MARK_PATCH_PERIMETERS");
    @StarField("Automatically Fix Errors")
    private static final String AUTO_FIX_ERRORS = Localizer.getField("AUTO_FIX_ERRORS");
    @StarField("Sharp Edge Angle")
    private static final String SHARP_EDGE_ANGLE = Localizer.getField("SHARP_EDGE_ANGLE");
    @StarField("Maintain Existing Curves")
    private static final String MAINTAIN_EXISTING_CURVES = Localizer.getField("MAINTAIN_EXISTING_CURVES");
    @StarField("Delete Empty")
    private static final String DELETE_EMPTY = Localizer.getField("DELETE_EMPTY");

    
    /** Mark Sharp Edges */
    private JCheckBox _sharpEdges;
    /** Mark Free Edges */
    private JCheckBox _freeEdges;
    /** Mark Non-manifold Edges */
    private JCheckBox _nonManifoldEdges;
    /** Label for mark perimeter edges */
    private JLabel _markPerimeterLabel;
    /** Mark perimeter edges */
    private JComboBox _markPerimeter;
    /** Automatically fix errors */
    private JCheckBox _autoFixErrors;
    /** maintain existing edges */
    private JCheckBox _maintainExistingEdges;
    /** delete empty curves */
    private JCheckBox _deleteEmpty;
    /** Sharp angle label */
    private JLabel _sharpAngleLabel;
    /** Sharp angle value */
    private DoubleWithUnitsField _sharpAngleField;
    /** Start value for sharp angle */
    public static final double DEFAULT_ANGLE = 31.0;
    /** Minimum angle */
    public static final double MIN_ANGLE = 0.0;
    /** Maximum angle */
    public static final double MAX_ANGLE = 180.0;
    
    /** cached simulation */
    private Simulation _sim;
    
    /**
     * Constructor.
     * @param sim the Simulation
     */
    public MarkPartCurveOptionsPanel(Simulation sim)
    {
        // Kept so that getOptions can build each new MarkPartCurveOptions against the same
        // simulation.
        _sim = sim;
        
        _sharpEdges = NeoGui.createCheckBox(MARK_SHARP_EDGES, 'S', true);
        
        // The field starts at 31 degrees and is bounded by MIN_ANGLE and MAX_ANGLE (0 to 180),
        // using the "deg" units looked up from the simulation's units manager.
        _sharpAngleField = new DoubleWithUnitsField(DEFAULT_ANGLE, sim.getUnitsManager().getUnits("deg"), MIN_ANGLE, MAX_ANGLE);
        
        // This listener is what ties the angle field and label to this box; the constructor makes
        // no initial call to it, so those controls keep their default enabled state until the box
        // is first toggled.
        _sharpEdges.addItemListener(this);
        
        _freeEdges = NeoGui.createCheckBox(MARK_FREE_EDGES, 'F', true);
        
        _nonManifoldEdges = NeoGui.createCheckBox(MARK_NONMANIFOLD_EDGES, 'N', true);
        
        // The order of these four entries carries meaning: getOptions passes the selected index
        // straight to setMarkPerimeterEdges, so 0 is None, 1 Part Surfaces, 2 Boundaries and 3 CAD
        // Faces, and reordering them changes what is requested.
        String[] optionStrings = new String[4];
        optionStrings[0] = MARK_PERIMETERS_NONE;
        optionStrings[1] = MARK_PART_SURFACE_PERIMETERS;
        optionStrings[2] = MARK_BOUNDARY_PERIMETERS;
        optionStrings[3] = MARK_PATCH_PERIMETERS;
        
        // A JComboBox built from an array selects its first item, so perimeter marking starts at
        // index 0, None.
        _markPerimeter = new JComboBox(optionStrings);
        _markPerimeterLabel = NeoGui.createLabeledComponent(MARK_PERIMETERS, 'P', _markPerimeter);
        
        JPanel markPerimeterPanel = NeoGui.createGroupLayoutPanel(_markPerimeterLabel, _markPerimeter);
        
        _autoFixErrors = NeoGui.createCheckBox(AUTO_FIX_ERRORS, 'A', true);
        
        _maintainExistingEdges = NeoGui.createCheckBox(MAINTAIN_EXISTING_CURVES, 'M', true);
        
        _deleteEmpty = NeoGui.createCheckBox(DELETE_EMPTY, 'D', true);
        
        _sharpAngleLabel = NeoGui.createLabeledComponent(SHARP_EDGE_ANGLE, 'E', _sharpAngleField);
        
        JPanel sharpEdgeAnglePanel = NeoGui.createGroupLayoutPanel(_sharpAngleLabel, _sharpAngleField);
        
        // The sharp-edges box's label offset is used as the left and right inset of the angle row,
        // so the angle controls sit indented beneath that box.
        int offset = NeoGui.getLabelOffset(_sharpEdges);
        
        sharpEdgeAnglePanel.setBorder(BorderFactory.createEmptyBorder(0, offset, 0, offset));
        
        // GridLayout fills row by row, so the add order below gives rows of sharp edges and
        // perimeter, angle and auto fix, free edges and maintain existing, non-manifold and delete
        // empty; the left column holds the edge choices with the angle directly under sharp edges.
        setLayout(new GridLayout(4, 2));
        
        add(_sharpEdges);
        add(markPerimeterPanel);
        add(sharpEdgeAnglePanel);
        add(_autoFixErrors);
        add(_freeEdges);
        add(_maintainExistingEdges);
        add(_nonManifoldEdges);
        add(_deleteEmpty);
        
        setBorder(NeoGui.createTitledBorder(PART_CURVE_OPTIONS));
    }
    
    /**
     * Get the options represented by the GUI
     * @return the MarkPartCurveOptions
     */
    public MarkPartCurveOptions getOptions()
    {
        // A new object is built on every call from the widgets' current state, so later changes in
        // the panel do not alter options already returned.
        MarkPartCurveOptions options = new MarkPartCurveOptions(_sim);
        
        options.setMarkSharpEdges(_sharpEdges.isSelected());
        // The angle is read even when sharp-edge marking is off.
        options.setSharpAngle(_sharpAngleField.getDoubleValue());
        options.setMarkFreeEdges(_freeEdges.isSelected());
        options.setMarkNonManifoldEdges(_nonManifoldEdges.isSelected());
        options.setMarkPerimeterEdges(_markPerimeter.getSelectedIndex());
        options.setMaintainExisting(_maintainExistingEdges.isSelected());
        options.setAutoFixErrors(_autoFixErrors.isSelected());
        options.setDeleteEmpty(_deleteEmpty.isSelected());
        
        return options;
    }
    
    /**
     * ItemListener: enables the sharp angle controls only when sharp edges are marked.
     */
    public void itemStateChanged(ItemEvent e)
    {
        // Only the sharp-edges box has this listener, so the event itself is not inspected; the
        // box's current state drives editability and enablement of the field and the enablement of
        // its label alike.
        _sharpAngleField.setEditable(_sharpEdges.isSelected());
        
        _sharpAngleField.setEnabled(_sharpEdges.isSelected());
        
        _sharpAngleLabel.setEnabled(_sharpEdges.isSelected());
    }
}
