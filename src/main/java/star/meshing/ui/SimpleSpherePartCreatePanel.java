/*
 * Builds or edits a sphere part from an origin and a radius entered in a SphereGeneralizedPanel.
 * The base class makes the editor and supplies the simulation, the source part and the
 * tessellation choice. applyChanges checks only the radius with DegenerateShapeChecker before
 * doing any work. It then takes the edited part or creates one through MeshPartFactory, and sets
 * the coordinate system, origin, radius and density with retessellation suppressed. A single
 * rebuild follows before retessellation is allowed again.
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
import star.common.ui.ShapeGeneralizedPanel;
import star.common.ui.SphereGeneralizedPanel;
import star.coremodule.StarBeanNode;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.MeshPartFactory;
import star.meshing.SimpleSpherePart;
import star.meshing.TessellationDensityOption;

/**
 * Panel used to create or edit a sphere part.
 */
@Internal
public class SimpleSpherePartCreatePanel extends SimpleShapePartEditorPanel {
    /**
     * Localized titles for create mode and edit mode.
     */
    @StarField("Create Sphere Part") private static final String
            CREATE_SPHERE_SIMPLE_PART = Localizer.getField("CREATE_SPHERE_SIMPLE_PART");
    @StarField("Edit Sphere Part") private static final String
            EDIT_SPHERE_SIMPLE_PART = Localizer.getField("EDIT_SPHERE_SIMPLE_PART");


    /**
     * The node constructor has no source part, so the panel always creates a new sphere.
     */
    public SimpleSpherePartCreatePanel(StarBeanNode node) {
        super(node);
        setTitle(CREATE_SPHERE_SIMPLE_PART);
    }


    /**
     * A given source part switches to edit mode; its values are already loaded by the base
     * constructor.
     */
    public SimpleSpherePartCreatePanel(Simulation sim, SimpleSpherePart source) {
        super(sim, source);
        setTitle((source != null) ? EDIT_SPHERE_SIMPLE_PART : CREATE_SPHERE_SIMPLE_PART);
    }


    /**
     * Called during the base constructor, using only the simulation stored there.
     */
    protected ShapeGeneralizedPanel createEditorPanel() {
        return new SphereGeneralizedPanel(getSimulation());
    }


    public String getTitle() {
        return (hasShapePart()) ? EDIT_SPHERE_SIMPLE_PART : CREATE_SPHERE_SIMPLE_PART;
    }


    /**
     * Only the radius is read before the check; the origin cannot make a sphere degenerate in this
     * check, so it is read afterwards.
     */
    protected void applyChanges() {
        SphereGeneralizedPanel spherePanel = (SphereGeneralizedPanel) getEditorPanel();
        // Get values for checker.
        double radiusValue = spherePanel.getRadiusValue();

        // A failed radius check ends the method with nothing created or changed.
        if (DegenerateShapeChecker.checkSphere(radiusValue)) {
            DoubleVector vctOrigin = spherePanel.getOriginValue();
            CoordinateSystem csys = spherePanel.getCoordinateSystem();
            Units[] unitsOrigin = spherePanel.getOriginUnits();
            Units unitsRadius = spherePanel.getRadiusUnits();

            // Null on every apply in create mode, since the source is fixed at construction, so
            // each successful apply creates another sphere.
            SimpleSpherePart part = (SimpleSpherePart) getShapePart();
            if (part == null) {
                // If we didn't get a preexisting part, then we will create a new part.
                Simulation sim = getSimulation();
                // Meshing is loaded before the MeshPartFactory is taken from the simulation.
                sim.loadMeshing();
                part = ((MeshPartFactory) sim.get(MeshPartFactory.class)).createNewSpherePart(sim.getGeometryPartManager());
                selectNodeFor(part);
            }

            // Suppresses retessellation while the origin, radius and density change, and releases
            // it after the rebuild.
            part.setDoNotRetessellate(true);
            part.setCoordinateSystem(csys);

            Coordinate origin = part.getOrigin();
            origin.setCoordinateSystem(csys);
            // The origin has one unit per component, taken in order from the editor.
            origin.setCoordinate(unitsOrigin[0], unitsOrigin[1], unitsOrigin[2], vctOrigin);

            ScalarPhysicalQuantity radius = part.getRadius();
            radius.setUnits(unitsRadius);
            radius.setValue(radiusValue);

            TessellationDensityOption optionTsltn = part.getTessellationDensityOption();
            optionTsltn.setSelected(getTessellationDensitySelection());

            part.rebuildSimpleShapePart();
            part.setDoNotRetessellate(false);
        }
    }
}
