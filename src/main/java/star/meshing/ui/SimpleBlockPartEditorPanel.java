package star.meshing.ui;

import star.base.neo.DoubleVector;
import star.common.Coordinate;
import star.common.CoordinateSystem;
import star.common.DegenerateShapeChecker;
import star.common.Simulation;
import star.common.Units;
import star.common.Vector3;
import star.common.ui.BlockParametersPanel;
import star.common.ui.BlockProviderEditorPanel;
import star.coremodule.StarBeanNode;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.MeshPartFactory;
import star.meshing.SimpleBlockPart;

/**
 * An editor panel for the SimpleBlockPart class.
 */
public class SimpleBlockPartEditorPanel extends BlockProviderEditorPanel
{

    @StarField("Create Block Part")
    private static final String CREATE_BLOCK_SIMPLE_PART = Localizer.getField("CREATE_BLOCK_SIMPLE_PART");
    @StarField("Edit Block Part")
    private static final String EDIT_BLOCK_SIMPLE_PART = Localizer.getField("EDIT_BLOCK_SIMPLE_PART");

    /**
     * Creates an editor panel for the {@link SimpleBlockPart} class.
     *
     * @param snode The parent node
     */
    public SimpleBlockPartEditorPanel(StarBeanNode snode)
    {
        super(snode);
        setTitle(CREATE_BLOCK_SIMPLE_PART);
    }

    /**
     * Creates an editor panel for the {@link SimpleBlockPart} class.
     *
     * @param sim the Simulation for this task
     * @param part the part to edit, or null to create a new one
     */
    public SimpleBlockPartEditorPanel(Simulation sim, SimpleBlockPart part)
    {
        super(sim, part);
        setTitle(part != null ? EDIT_BLOCK_SIMPLE_PART : CREATE_BLOCK_SIMPLE_PART);
    }


    /**
     * The title follows whether shape data exists, so it can differ from the one chosen in the
     * constructor.
     */
    public String getTitle()
    {
        return hasShapeData() ? EDIT_BLOCK_SIMPLE_PART : CREATE_BLOCK_SIMPLE_PART;
    }

    /**
     * Checks that the block is not degenerate, then creates a new
     * {@link SimpleBlockPart} or updates the edited one.
     */
    @Override
    protected void applyChanges()
    {
        BlockParametersPanel panBlockParams = (BlockParametersPanel) _panShapeParams;
        final DoubleVector pt0 = panBlockParams.getCornerPosition(0);
        final DoubleVector pt1 = panBlockParams.getCornerPosition(1);
        //get the selected coordinate system
        final CoordinateSystem csys = getSelectedCoordinateSystem();
        //get the Cartesian coordinate
        final Vector3 cartPt0 = csys.getLocalCartesianCoordinate(new Vector3(pt0.toDoubleArray()));
        final Vector3 cartPt1 = csys.getLocalCartesianCoordinate(new Vector3(pt1.toDoubleArray()));
        final DoubleVector checkPt0 = new DoubleVector(cartPt0.toArray());
        final DoubleVector checkPt1 = new DoubleVector(cartPt1.toArray());
        final Units[] unitsCorner1 = panBlockParams.getCornerUnits(0);
        final Units[] unitsCorner2 = panBlockParams.getCornerUnits(1);
        // If the block is degenerate, nothing happens: no part is created and the existing one is
        // left unchanged.
        if (DegenerateShapeChecker.checkBlock(checkPt0, checkPt1))
        {
            SimpleBlockPart part = (SimpleBlockPart) getShapeData();
            if( part == null)
            {
                // Meshing is loaded before MeshPartFactory is looked up, because the new part is
                // created through that factory.
                _sim.loadMeshing();
                part = _sim.get(MeshPartFactory.class).createNewBlockPart(_sim.getGeometryPartManager());
                selectNodeFor(part);
            }
            // Retessellation is switched off while the coordinate system and both corners change,
            // then rebuildSimpleShapePart runs once and the flag is cleared.
            part.setDoNotRetessellate(true);
            part.setCoordinateSystem(csys);
            Coordinate corner1 = part.getCorner1();
            Coordinate corner2 = part.getCorner2();
            // Each corner gets its coordinate system before its values, so the values are read in
            // csys.
            corner1.setCoordinateSystem(csys);
            // The three units apply to the x, y and z components in that order.
            corner1.setCoordinate(unitsCorner1[0], unitsCorner1[1], unitsCorner1[2], pt0);
            corner2.setCoordinateSystem(csys);
            corner2.setCoordinate(unitsCorner2[0], unitsCorner2[1], unitsCorner2[2], pt1);
            part.rebuildSimpleShapePart();
            part.setDoNotRetessellate(false);
        }
    }
}
