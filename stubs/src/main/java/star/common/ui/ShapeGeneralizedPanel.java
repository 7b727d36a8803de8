// Stand-in for the host program's ShapeGeneralizedPanel: base of the shape panels, rows of number fields in the preferred length units.
package star.common.ui;

import java.awt.FlowLayout;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.DoubleVector;
import star.common.Coordinate;
import star.common.CoordinateSystem;
import star.common.Dimensions;
import star.common.ScalarPhysicalQuantity;
import star.common.ShapeDataProvider;
import star.common.Simulation;
import star.common.Units;
import star.coremodule.ui.SourceEditorPanel;
import star.vis.Scene;

public abstract class ShapeGeneralizedPanel extends JPanel {

    private final Simulation _sim;
    private final Units _length;
    private Scene _scene;

    protected ShapeGeneralizedPanel(Simulation sim) {
        _sim = sim;
        Dimensions dims = new Dimensions();
        dims.setLength(1);
        _length = sim.getUnitsManager().getPreferredUnits(dims.getDimensions());
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    }

    /** Adds a row of fields with these start values. */
    protected DoubleWithUnitsField[] addRow(String label, double... values) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 1));
        row.add(new JLabel(label));
        DoubleWithUnitsField[] fields = new DoubleWithUnitsField[values.length];
        for (int i = 0; i < values.length; i++) {
            fields[i] = new DoubleWithUnitsField(values[i], _length);
            row.add(fields[i]);
        }
        add(row);
        return fields;
    }

    protected static DoubleVector valueOf(DoubleWithUnitsField[] fields) {
        DoubleVector v = new DoubleVector();
        for (DoubleWithUnitsField f : fields) {
            v.add(f.getDoubleValue());
        }
        return v;
    }

    protected Units getLengthUnits() {
        return _length;
    }

    protected Units[] getLengthUnits(int n) {
        Units[] units = new Units[n];
        Arrays.fill(units, _length);
        return units;
    }

    /** The lab coordinate system: the simulation's own CoordinateSystem. */
    public CoordinateSystem getCoordinateSystem() {
        return _sim.get(CoordinateSystem.class);
    }

    /** Fills the fields from the shape's values; each shape's panel reads its own. */
    public void loadShapeData(ShapeDataProvider data, SourceEditorPanel editor) {
    }

    /** Shows the coordinate's components in the fields. */
    protected void show(DoubleWithUnitsField[] fields, Coordinate c) {
        double[] v = c.getValue().toDoubleArray();
        for (int i = 0; i < fields.length; i++) {
            fields[i].set(v[i], c.getUnits() == null ? _length : c.getUnits());
        }
    }

    protected void show(DoubleWithUnitsField field, ScalarPhysicalQuantity q) {
        field.set(q.getValue(), q.getUnits() == null ? _length : q.getUnits());
    }

    public void setScene(Scene scene) {
        _scene = scene;
    }

    /** Nothing drawn, so nothing to remove from the scene. */
    public void closeWidgets() {
        _scene = null;
    }
}
