// Stand-in for the host program's CylinderGeneralizedPanel: start, end and radius fields of a cylinder.
package star.common.ui;

import star.base.neo.DoubleVector;
import star.common.Simulation;
import star.common.CylinderDataProvider;
import star.common.ShapeDataProvider;
import star.common.Units;
import star.coremodule.ui.SourceEditorPanel;

public class CylinderGeneralizedPanel extends ShapeGeneralizedPanel {

    private final DoubleWithUnitsField[][] _ends;
    private final DoubleWithUnitsField _radius;

    public CylinderGeneralizedPanel(Simulation sim) {
        super(sim);
        _ends = new DoubleWithUnitsField[][] {addRow("Start", 0, 0, 0), addRow("End", 0, 0, 1)};
        _radius = addRow("Radius", 0.5)[0];
    }

    @Override
    public void loadShapeData(ShapeDataProvider data, SourceEditorPanel editor) {
        CylinderDataProvider cylinder = (CylinderDataProvider) data;
        show(_ends[0], cylinder.getStartCoordinate());
        show(_ends[1], cylinder.getEndCoordinate());
        show(_radius, cylinder.getRadius());
    }

    /** Location 0 is the start, 1 the end. */
    public DoubleVector getLocationValue(int i) {
        return valueOf(_ends[i]);
    }

    public Units[] getLocationUnits(int i) {
        return getLengthUnits(3);
    }

    public double getRadiusValue() {
        return _radius.getDoubleValue();
    }

    public Units getRadiusUnits() {
        return getLengthUnits();
    }
}
