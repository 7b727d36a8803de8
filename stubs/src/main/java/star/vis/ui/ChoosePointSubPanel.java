// Stand-in for the host program's ChoosePointSubPanel: fields for a point's x, y, z and a list of the parts to pick it on.
package star.vis.ui;

import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import star.common.ui.DoubleWithUnitsField;
import star.coremodule.ui.SourceEditorPanel;

public class ChoosePointSubPanel extends JPanel {

    private final DoubleWithUnitsField[] _xyz = new DoubleWithUnitsField[3];
    private final JComboBox<Object> _parts = new JComboBox<>();

    public ChoosePointSubPanel(SourceEditorPanel owner) {
        super(new FlowLayout(FlowLayout.LEFT));
        for (int i = 0; i < 3; i++) {
            _xyz[i] = new DoubleWithUnitsField(0.0, null);
            add(_xyz[i]);
        }
        add(_parts);
    }

    public void setPoint(double[] p) {
        for (int i = 0; i < 3; i++) {
            _xyz[i].set(p[i], null);
        }
    }

    public double[] getPoint() {
        double[] p = new double[3];
        for (int i = 0; i < 3; i++) {
            p[i] = _xyz[i].getDoubleValue();
        }
        return p;
    }

    /** The parts a point can be picked on (picking needs a view, which the stand-in lacks). */
    public void setParts(Vector<?> parts) {
        _parts.removeAllItems();
        parts.forEach(_parts::addItem);
    }

    /** Nothing to remove: the chooser draws no widget. */
    public void removePointChooserFromScene() {
    }
}
