/*
 * Builds or edits a cone part from two end locations and two radii entered in a
 * ConeGeneralizedPanel. The base class constructs that panel through createEditorPanel and keeps
 * the simulation and the part being edited. On apply, applyChanges runs the values through
 * DegenerateShapeChecker and changes nothing unless the check passes. If the check passes, it
 * obtains a part (the edited one, or a new one from MeshPartFactory) and writes the coordinate
 * system, both ends, both radii and the tessellation density. Retessellation is held off while it
 * writes and is released after a single rebuild.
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
import star.common.ui.ConeGeneralizedPanel;
import star.common.ui.ShapeGeneralizedPanel;
import star.coremodule.StarBeanNode;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.MeshPartFactory;
import star.meshing.SimpleConePart;
import star.meshing.TessellationDensityOption;

/**
 * Panel used to create or edit a cone part.
 */
@Internal
public final class SimpleConePartCreatePanel extends SimpleShapePartEditorPanel {
    /**
     * Localized panel titles, one for create mode and one for edit mode.
     */
    @StarField("Create Cone Part") private static final String
            CREATE_CONE_SIMPLE_PART = Localizer.getField("CREATE_CONE_SIMPLE_PART");
    @StarField("Edit Cone Part") private static final String
            EDIT_CONE_SIMPLE_PART = Localizer.getField("EDIT_CONE_SIMPLE_PART");


    /**
     * The base node constructor passes a null source part, so a panel built this way always starts
     * in create mode.
     */
    public SimpleConePartCreatePanel(StarBeanNode node) {
        super(node);
        setTitle(CREATE_CONE_SIMPLE_PART);
    }


    /**
     * A non-null source puts the panel in edit mode, which loads that part's values into the
     * editor; null behaves like the node constructor.
     */
    public SimpleConePartCreatePanel(Simulation sim, SimpleConePart source) {
        super(sim, source);
        setTitle((source != null) ? EDIT_CONE_SIMPLE_PART : CREATE_CONE_SIMPLE_PART);
    }


    /**
     * The base constructor calls this before this class's constructor body runs, so it may rely
     * only on state the base has already set, such as the simulation.
     */
    protected ShapeGeneralizedPanel createEditorPanel() {
        return new ConeGeneralizedPanel(getSimulation());
    }


    /**
     * The title follows whether the panel was given a source part, matching the title chosen in
     * the constructors.
     */
    public String getTitle() {
        return (hasShapePart()) ? EDIT_CONE_SIMPLE_PART : CREATE_CONE_SIMPLE_PART;
    }


    /**
     * Reads all four values first so the degeneracy check sees the whole cone before any part is
     * created or modified.
     */
    protected void applyChanges() {
        ConeGeneralizedPanel conePanel = (ConeGeneralizedPanel) getEditorPanel();
        // Get values for checker.
        DoubleVector[] vctLoctn = new DoubleVector[2];
        double[] radiusValue = new double[2];
        // Index 0 is the start end and index 1 is the end end, matching the start and end getters
        // used on the part below.
        for (int i = 0; i <= 1; i++) {
            vctLoctn[i] = conePanel.getLocationValue(i);
            radiusValue[i] = conePanel.getRadiusValue(i);
        }
        // When the check fails the method returns without creating or changing any part.
        if (DegenerateShapeChecker.checkCone(vctLoctn[0], vctLoctn[1],
                                             radiusValue[0], radiusValue[1])) {
            CoordinateSystem csys = conePanel.getCoordinateSystem();
            Units[][] unitsLoctn = new Units[2][];
            Units[] unitsRadius = new Units[2];
            for (int i = 0; i <= 1; i++) {
                unitsLoctn[i] = conePanel.getLocationUnits(i);
                unitsRadius[i] = conePanel.getRadiusUnits(i);
            }

            // The source part is fixed at construction, so in create mode this is null on every
            // apply and each successful apply makes another part.
            SimpleConePart part = (SimpleConePart) getShapePart();
            if (part == null) {
                // If we didn't get a preexisting part, then we will create a new part.
                Simulation sim = getSimulation();
                // Meshing is loaded before the factory is looked up, so the MeshPartFactory lookup
                // is done with meshing in place.
                sim.loadMeshing();
                part = ((MeshPartFactory) sim.get(MeshPartFactory.class)).createNewConePart(sim
                                                                                                    .getGeometryPartManager());
                selectNodeFor(part);
            }

            // Suppresses retessellation while the coordinate system, ends, radii and density are
            // set one by one; it is cleared only after the rebuild.
            part.setDoNotRetessellate(true);
            part.setCoordinateSystem(csys);

            Coordinate[] crdsLoctn = new Coordinate[2];
            crdsLoctn[0] = part.getStartCoordinate();
            crdsLoctn[1] = part.getEndCoordinate();
            ScalarPhysicalQuantity[] spqRadius = new ScalarPhysicalQuantity[2];
            spqRadius[0] = part.getStartRadius();
            spqRadius[1] = part.getEndRadius();
            for (int i = 0; i <= 1; i++) {
                crdsLoctn[i].setCoordinateSystem(csys);
                // Each location carries three units, one per vector component, taken in order from
                // the editor.
                crdsLoctn[i].setCoordinate(unitsLoctn[i][0],
                                           unitsLoctn[i][1], unitsLoctn[i][2], vctLoctn[i]);
                spqRadius[i].setUnits(unitsRadius[i]);
                spqRadius[i].setValue(radiusValue[i]);
            }

            // Copies the density chosen in the shared combo box of the base panel onto the part.
            TessellationDensityOption optionTsltn = part.getTessellationDensityOption();
            optionTsltn.setSelected(getTessellationDensitySelection());

            // Rebuilds once with all new values before retessellation is allowed again.
            part.rebuildSimpleShapePart();
            part.setDoNotRetessellate(false);
        }
    }
}
