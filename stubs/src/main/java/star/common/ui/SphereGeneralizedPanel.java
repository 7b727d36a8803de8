// Stand-in for the host program's SphereGeneralizedPanel: origin and radius fields of a sphere.
package star.common.ui;

import star.base.neo.DoubleVector;
import star.common.Simulation;
import star.common.SphereDataProvider;
import star.common.ShapeDataProvider;
import star.common.Units;
import star.coremodule.ui.SourceEditorPanel;

public class SphereGeneralizedPanel extends ShapeGeneralizedPanel {

    private final DoubleWithUnitsField[] _origin;
    private final DoubleWithUnitsField _radius;

    public SphereGeneralizedPanel(Simulation sim) {
        super(sim);
        _origin = addRow("Origin", 0, 0, 0);
        _radius = addRow("Radius", 1)[0];
    }

    @Override
    public void loadShapeData(ShapeDataProvider data, SourceEditorPanel editor) {
        show(_origin, ((SphereDataProvider) data).getOrigin());
        show(_radius, ((SphereDataProvider) data).getRadius());
    }

    public DoubleVector getOriginValue() {
        return valueOf(_origin);
    }

    public Units[] getOriginUnits() {
        return getLengthUnits(3);
    }

    public double getRadiusValue() {
        return _radius.getDoubleValue();
    }

    public Units getRadiusUnits() {
        return getLengthUnits();
    }
}
