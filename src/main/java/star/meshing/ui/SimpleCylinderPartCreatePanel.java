/*
 * Builds or edits a cylinder part from two axis end locations and one radius entered in a
 * CylinderGeneralizedPanel. The base class creates the editor and supplies the simulation, the
 * source part and the tessellation selection. applyChanges first gives the two locations and the
 * radius to DegenerateShapeChecker. Only if that check passes does it fetch the edited part or
 * create a new one through MeshPartFactory. It then sets the coordinate system, both end
 * coordinates, the radius and the density, with retessellation suppressed until
 * rebuildSimpleShapePart has run.
 */
package star.meshing.ui;

import star.annotation.Internal;
import star.base.neo.DoubleVector;
import star.common.Coordinate;
import star.common.CoordinateSystem;
import star.common.DegenerateShapeChecker;
import star.common.ScalarPhysicalQuantity;
import star.common.Simulation;
import star.common.Units;
import star.common.ui.CylinderGeneralizedPanel;
import star.coremodule.StarBeanNode;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.MeshPartFactory;
import star.meshing.SimpleCylinderPart;
import star.meshing.TessellationDensityOption;

/**
 * Panel used to create or edit a cylinder part.
 */
@Internal
public final class SimpleCylinderPartCreatePanel extends SimpleShapePartEditorPanel {

    /**
     * Localized titles for create mode and edit mode.
     */
    @StarField("Create Cylinder Part") private static final String
            CREATE_CYLINDER_SIMPLE_PART = Localizer.getField("CREATE_CYLINDER_SIMPLE_PART");
    @StarField("Edit Cylinder Part") private static final String
            EDIT_CYLINDER_SIMPLE_PART = Localizer.getField("EDIT_CYLINDER_SIMPLE_PART");


    /**
     * The node constructor has no source part, so this panel always creates a new cylinder.
     */
    public SimpleCylinderPartCreatePanel(StarBeanNode node) {
        super(node);
        setTitle(CREATE_CYLINDER_SIMPLE_PART);
    }


    /**
     * Edit mode is chosen when a source part is given; the base constructor has already loaded its
     * values into the editor.
     */
    public SimpleCylinderPartCreatePanel(Simulation sim, SimpleCylinderPart source) {
        super(sim, source);
        setTitle((source != null) ? EDIT_CYLINDER_SIMPLE_PART : CREATE_CYLINDER_SIMPLE_PART);
    }


    /**
     * Runs inside the base constructor, before this class's constructor body, using only the
     * simulation already stored by the base.
     */
    protected CylinderGeneralizedPanel createEditorPanel() {
        return new CylinderGeneralizedPanel(getSimulation());
    }


    public String getTitle() {
        return (hasShapePart()) ? EDIT_CYLINDER_SIMPLE_PART : CREATE_CYLINDER_SIMPLE_PART;
    }


    /**
     * Gathers both end points and the single radius first, so nothing is created or changed for a
     * degenerate cylinder.
     */
    protected void applyChanges() {
        CylinderGeneralizedPanel cylinderPanel = (CylinderGeneralizedPanel) getEditorPanel();
        // Get values for checker.
        DoubleVector[] vctLoctn = new DoubleVector[2];
        for (int i = 0; i <= 1; i++) {
            vctLoctn[i] = cylinderPanel.getLocationValue(i);
        }
        double radiusValue = cylinderPanel.getRadiusValue();

        // A failed check leaves the simulation untouched and ends the method.
        if (DegenerateShapeChecker.checkCylinder(vctLoctn[0], vctLoctn[1], radiusValue)) {
            CoordinateSystem csys = cylinderPanel.getCoordinateSystem();
            Units[][] unitsLoctn = new Units[2][];
            for (int i = 0; i <= 1; i++) {
                unitsLoctn[i] = cylinderPanel.getLocationUnits(i);
            }
            Units unitsRadius = cylinderPanel.getRadiusUnits();

            // Null in create mode on every apply, because the source part is fixed at
            // construction, so each successful apply creates a new cylinder.
            SimpleCylinderPart part = (SimpleCylinderPart) getShapePart();
            if (part == null) {
                // If we didn't get a preexisting part, then we will create a new part.
                Simulation sim = getSimulation();
                // Meshing is loaded before the MeshPartFactory is fetched from the simulation.
                sim.loadMeshing();
                part = ((MeshPartFactory) sim.get(MeshPartFactory.class)).createNewCylinderPart(sim
                                                                                                        .getGeometryPartManager());
                selectNodeFor(part);
            }

            // Turns off retessellation while several properties change; it is turned back on after
            // the single rebuild below.
            part.setDoNotRetessellate(true);
            part.setCoordinateSystem(csys);

            Coordinate[] crdsLoctn = new Coordinate[2];
            crdsLoctn[0] = part.getStartCoordinate();
            crdsLoctn[1] = part.getEndCoordinate();
            // Index 0 goes to the start coordinate and index 1 to the end coordinate, each with
            // three per-component units and the chosen coordinate system.
            for (int i = 0; i <= 1; i++) {
                crdsLoctn[i].setCoordinateSystem(csys);
                crdsLoctn[i].setCoordinate(unitsLoctn[i][0], unitsLoctn[i][1], unitsLoctn[i][2],
                                           vctLoctn[i]);
            }
            // One radius quantity is shared along the whole axis, so there is no start or end pair
            // as in the cone panel.
            ScalarPhysicalQuantity spqRadius = part.getRadius();
            spqRadius.setUnits(unitsRadius);
            spqRadius.setValue(radiusValue);

            TessellationDensityOption optionTsltn = part.getTessellationDensityOption();
            optionTsltn.setSelected(getTessellationDensitySelection());

            // Rebuilds once with all new values, then allows retessellation again.
            part.rebuildSimpleShapePart();
            part.setDoNotRetessellate(false);
        }
    }
}
