// Stand-in for the host program's ConeGeneralizedPanel: start and end positions and radii of a cone.
package star.common.ui;

import star.base.neo.DoubleVector;
import star.common.Simulation;
import star.common.ConeDataProvider;
import star.common.ShapeDataProvider;
import star.common.Units;
import star.coremodule.ui.SourceEditorPanel;

public class ConeGeneralizedPanel extends ShapeGeneralizedPanel {

    private final DoubleWithUnitsField[][] _ends;
    private final DoubleWithUnitsField[] _radii;

    public ConeGeneralizedPanel(Simulation sim) {
        super(sim);
        _ends = new DoubleWithUnitsField[][] {addRow("Start", 0, 0, 0), addRow("End", 0, 0, 1)};
        _radii = new DoubleWithUnitsField[] {addRow("Start Radius", 0.5)[0], addRow("End Radius", 0.25)[0]};
    }

    @Override
    public void loadShapeData(ShapeDataProvider data, SourceEditorPanel editor) {
        ConeDataProvider cone = (ConeDataProvider) data;
        show(_ends[0], cone.getStartCoordinate());
        show(_ends[1], cone.getEndCoordinate());
        show(_radii[0], cone.getStartRadius());
        show(_radii[1], cone.getEndRadius());
    }

    /** Index 0 is the start, 1 the end. */
    public DoubleVector getLocationValue(int i) {
        return valueOf(_ends[i]);
    }

    public Units[] getLocationUnits(int i) {
        return getLengthUnits(3);
    }

    public double getRadiusValue(int i) {
        return _radii[i].getDoubleValue();
    }

    public Units getRadiusUnits(int i) {
        return getLengthUnits();
    }
}
