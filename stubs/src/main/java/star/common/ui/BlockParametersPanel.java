// Stand-in for the host program's BlockParametersPanel: the two corner positions of a block.
package star.common.ui;

import star.base.neo.DoubleVector;
import star.common.BlockDataProvider;
import star.common.ShapeDataProvider;
import star.common.Simulation;
import star.common.Units;
import star.coremodule.ui.SourceEditorPanel;

public class BlockParametersPanel extends ShapeGeneralizedPanel {

    private final DoubleWithUnitsField[][] _corners;

    public BlockParametersPanel(Simulation sim) {
        super(sim);
        _corners = new DoubleWithUnitsField[][] {addRow("Corner 1", 0, 0, 0), addRow("Corner 2", 1, 1, 1)};
    }

    /** Corner 0 or 1. */
    public DoubleVector getCornerPosition(int i) {
        return valueOf(_corners[i]);
    }

    @Override
    public void loadShapeData(ShapeDataProvider data, SourceEditorPanel editor) {
        show(_corners[0], ((BlockDataProvider) data).getCorner1());
        show(_corners[1], ((BlockDataProvider) data).getCorner2());
    }

    public Units[] getCornerUnits(int i) {
        return getLengthUnits(3);
    }
}
