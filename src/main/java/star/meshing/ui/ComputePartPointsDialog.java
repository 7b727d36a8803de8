/*
 * Builds a dialog that marks part points on chosen surfaces and curves of one mesh part. The inner
 * panel builds its selector only on the first update and keeps Apply enabled only while something
 * is selected. A nested options panel holds the check boxes and the sharp-edge angle. On Apply the
 * panel reads those options, asks the part to create a point set, and shows the result in the
 * currently selected scene. The part given to the constructor is shared by the selector context
 * and the creation call.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoDoubleField;
import star.base.neo.NeoGui;
import star.common.FilterModel;
import star.common.GeometryObject;
import star.common.PartPoint;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.ApplyCloseSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.MeshPart;
import star.vis.PartDisplayer;
import star.vis.Scene;

/**
 * Creates the dialog for the part points creation
 */
@StarDialog(title="Mark Part Points Options")
public class ComputePartPointsDialog extends ApplyCloseSimulationDialog
{

    // -------------------------------------------------------------------------
    // Private Static Final Constants
    // -------------------------------------------------------------------------
    @StarField("Part Point")
    private static final String PART_POINT = Localizer.getField("PART_POINT");

    @StarField("Part Point Options")
    private static final String PART_POINT_OPTIONS = Localizer.getField("PART_POINT_OPTIONS");

    @StarField("Sharp Vertices Along Part Curves")
    private static final String MARK_SHARP_VERTICES = Localizer.getField("MARK_SHARP_VERTICES");

    @StarField("Angle Between Edges")
    private static final String SHARP_EDGE_ANGLE = Localizer.getField("SHARP_EDGE_ANGLE");

    @StarField("Curve Free Ends")
    private static final String MARK_FEATURE_EDGE_ENDPOINTS = Localizer.getField("MARK_FEATURE_EDGE_ENDPOINTS");

    @StarField("Curve Junctions")
    private static final String MARK_FEATURE_EDGE_INTERSECTIONS = Localizer.getField("MARK_FEATURE_EDGE_INTERSECTIONS");

    @StarField("Curve Type Perimeters")
    private static final String MARK_FEATURE_EDGE_TRANSITIONS = Localizer.getField("MARK_FEATURE_EDGE_TRANSITIONS");

    @StarField("Maintain Existing Part Points")
    private static final String REMARK_EXISTING_POINTS = Localizer.getField("REMARK_EXISTING_POINTS");


    // -------------------------------------------------------------------------
    // Public Constructor
    // -------------------------------------------------------------------------
    /**
     * Constructor that stores the part to mark points on
     *
     * @param part the mesh part the points are created on
     */
    public ComputePartPointsDialog(MeshPart part)
    {
        // This part is the selector's context and is also the object that creates the points on
        // Apply.
        _activePart = part;
    }


    // -------------------------------------------------------------------------
    // Protected Methods
    // -------------------------------------------------------------------------
    /**
     * Creates the SimulationPanel to be used in the dialog.
     *
     * @return the recently created panel
     */
    protected SimulationPanel createPanel()
    {
        // A new panel is built on every call, unlike dialogs that cache theirs.
        return new Panel();
    }

    // -------------------------------------------------------------------------
    // Private Classes
    // -------------------------------------------------------------------------
    /**
     * The panel used by the enclosing dialog to make selections.
     */
    private class Panel extends SimpleSimulationPanel
    {

        /**
         * Builds the selection and options panels on the first update
         */
        @Override
        public void update(SimulationProcessObject simDataObj)
        {
            super.update(simDataObj);
            // The null check makes the selector, listener and layout get built once; later updates
            // only run the superclass update.
            if (_partsSelector == null)
            {
                // The simulation is captured here for later use by onApply, so Apply depends on at
                // least one update having happened.
                _sim = simDataObj.getSimulation();

                // The selector is filtered to part surfaces and curves and is given the active
                // part as its only context object.
                SelectorDescriptor descriptor = new SelectorDescriptor.Builder(_sim, FilterModel.PartSurfacesAndCurvesInPartFilterModel).context(
                                new CsoKeyProvider[]
                {
                    _activePart
                }).build();
                _partsSelector = new ObjectSelector(descriptor);
                // This sets the initial Apply state to match whatever the selector starts with;
                // the listener below only covers later changes.
                ComputePartPointsDialog.this.enableApply(_partsSelector.hasSelection());

                _partsSelector.addSelectionListener(new SelectionListener()
                {
                    @Override
                    public void selectionChanged(SelectionEvent e)
                    {
                        ComputePartPointsDialog.this.enableApply(_partsSelector.hasSelection());
                    }
                });

                // The selector fills the centre and the options sit below it, with 12 pixels of
                // vertical gap between them.
                setLayout(new BorderLayout(0, 12));
                add(_partsSelector, BorderLayout.CENTER);
                add(_optionsPanel, BorderLayout.SOUTH);
                setBorder(NeoGui.createDialogContentBorder());
            }
        }

        /**
         * Creates the part points and displays them in the selected scene
         */
        public void onApply()
        {
            // This turns the selector's current selection into geometry objects of the simulation
            // captured on the first update.
            List<GeometryObject> parts = SelectorUtils.createObjects(_sim, _partsSelector.getSelected());

            // With an empty selection nothing is created and no displayer is added.
            if (!parts.isEmpty())
            {
                // The final argument comes from getRemarkExistingPoints, which is the inverse of
                // the Maintain Existing Part Points box, so an unticked box passes true.
                PartPoint pp = _activePart.createPartPointsOnPartSurfacesAndCurves(parts,
                                                                                  _optionsPanel.computeSharpVertices(),
                                                                                  _optionsPanel.getSharpAngle(),
                                                                                  _optionsPanel.computeFeatureCurveEndPoints(),
                                                                                  _optionsPanel.computeFeatureCurveIntersections(),
                                                                                  _optionsPanel.computeFeatureCurveTransitions(),
                                                                                  _optionsPanel.getRemarkExistingPoints());
                // If no point set comes back, the scene is left untouched.
                if (pp != null)
                {
                    // When no scene is selected the points are still created but not displayed
                    // anywhere.
                    Scene currentScene = _sim.getSceneManager().getSelectedScene();
                    if (currentScene != null)
                    {
                        // The displayer shows surfaces with the mesh hidden and draws at line
                        // width 2.0, and the new point set is its only input part.
                        PartDisplayer pd = currentScene.getDisplayerManager().createPartDisplayer(PART_POINT);
                        pd.setSurface(true);
                        pd.setMesh(false);
                        pd.setLineWidth(2.0);
                        pd.getInputParts().addPart(pp);
                    }
                }
            }
        }

        // -------------------------------------------------------------------------
        // Private Data Members
        // -------------------------------------------------------------------------
        private ObjectSelector _partsSelector = null;
        private Simulation _sim = null;
        /**
         * OptionsPanel is an inner class of Panel, so it is created here together with each Panel
         * instance.
         */
        private OptionsPanel _optionsPanel = new OptionsPanel();

        // -------------------------------------------------------------------------
        // Private Classes
        // -------------------------------------------------------------------------
        /**
         * Panel that displays check boxes.
         */
        private class OptionsPanel extends JPanel implements ItemListener
        {
            // -------------------------------------------------------------------------
            // Public Methods
            // -------------------------------------------------------------------------

            /**
             * Constructor
             */
            public OptionsPanel()
            {
                // Field initializers run before this constructor body, so _sharpVertices and
                // _sharpAngleField already exist here, while the other boxes and the label are
                // assigned below.
                _sharpVertices.addItemListener(this);

                _featureCurveEndPoints = NeoGui.createCheckBox(MARK_FEATURE_EDGE_ENDPOINTS, 69, true);

                _featureCurveIntersections = NeoGui.createCheckBox(MARK_FEATURE_EDGE_INTERSECTIONS, 73, true);

                _featureCurveTransitions = NeoGui.createCheckBox(MARK_FEATURE_EDGE_TRANSITIONS, 80, true);

                _remarkExistingPoints = NeoGui.createCheckBox(REMARK_EXISTING_POINTS, 77, false);

                // The label is kept in a field so that itemStateChanged can grey it out together
                // with the angle field.
                _sharpAngleLabel = NeoGui.createLabeledComponent(SHARP_EDGE_ANGLE, 65, _sharpAngleField);

                JPanel sharpCurveAnglePanel = NeoGui.createGroupLayoutPanel(_sharpAngleLabel, _sharpAngleField);
                // The angle row gets an empty border on its left and right sides, sized by the
                // label offset NeoGui reports for the sharp-vertices box.
                int offset = NeoGui.getLabelOffset(_sharpVertices);
                sharpCurveAnglePanel.setBorder(BorderFactory.createEmptyBorder(0, offset, 0, offset));

                // The six components fill the grid row by row. Row one holds sharp vertices and
                // junctions, row two the angle row and type perimeters, and row three free ends
                // and maintain existing points.
                setLayout(new GridLayout(3, 2));
                add(_sharpVertices);
                add(_featureCurveIntersections);

                add(sharpCurveAnglePanel);
                add(_featureCurveTransitions);
                add(_featureCurveEndPoints);
                add(_remarkExistingPoints);

                setBorder(NeoGui.createTitledBorder(PART_POINT_OPTIONS));
            }

            /**
             * Returns true if the user checked the box to compute sharp vertex points
             *
             * @return true if user wanted to compute sharp vertices.
             */
            public boolean computeSharpVertices()
            {
                return _sharpVertices.isSelected();
            }

            /**
             * Returns the user defined sharp angle
             */
            public double getSharpAngle()
            {
                // The angle is read as the field's current value each time Apply runs.
                return _sharpAngleField.getDoubleValue();
            }

            public boolean computeFeatureCurveEndPoints()
            {
                return _featureCurveEndPoints.isSelected();
            }

            public boolean computeFeatureCurveIntersections()
            {
                return _featureCurveIntersections.isSelected();
            }

            public boolean computeFeatureCurveTransitions()
            {
                return _featureCurveTransitions.isSelected();
            }

            public boolean getRemarkExistingPoints()
            {
                // The result is negated. A ticked box (maintain existing points) gives false, and
                // an unticked box gives true.
                return !_remarkExistingPoints.isSelected();
            }

            /**
             * @see java.awt.event.ItemListener
             */
            @Override
            public void itemStateChanged(ItemEvent e)
            {
                // Only the sharp-vertices box has this listener. Unticking it disables both the
                // angle field and its label, and ticking it again re-enables them. Nothing runs at
                // construction, so they start in their default enabled state.
                _sharpAngleField.setEditable(_sharpVertices.isSelected());
                _sharpAngleField.setEnabled(_sharpVertices.isSelected());
                _sharpAngleLabel.setEnabled(_sharpVertices.isSelected());
            }

            // -------------------------------------------------------------------------
            // Private Data Members
            // -------------------------------------------------------------------------
            private JCheckBox _sharpVertices = NeoGui.createCheckBox(MARK_SHARP_VERTICES, 83, true);
            private JCheckBox _featureCurveEndPoints;
            private JCheckBox _featureCurveIntersections;
            private JCheckBox _featureCurveTransitions;
            private JCheckBox _remarkExistingPoints;
            private JLabel _sharpAngleLabel;
            private NeoDoubleField _sharpAngleField = new NeoDoubleField(0.0, 180.0, 76.0);
        }
    }
    // end of Panel class

    MeshPart _activePart = null;
}
// end of ComputePartPointsDialog class
