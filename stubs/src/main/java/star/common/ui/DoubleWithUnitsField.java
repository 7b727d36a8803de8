// Stand-in for the host program's DoubleWithUnitsField: a number field with a units label and a range.
package star.common.ui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import star.common.Units;

public class DoubleWithUnitsField extends JPanel {

    private final JTextField _text = new JTextField(8);
    private final JLabel _unitsLabel = new JLabel();
    private final double _min;
    private final double _max;
    private Units _units;

    public DoubleWithUnitsField(double value, Units units) {
        this(value, units, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public DoubleWithUnitsField(double value, Units units, double min, double max) {
        super(new BorderLayout(4, 0));
        _min = min;
        _max = max;
        add(_text, BorderLayout.CENTER);
        add(_unitsLabel, BorderLayout.EAST);
        set(value, units);
    }

    public void set(double value, Units units) {
        _units = units;
        _unitsLabel.setText(units == null ? "" : units.toString());
        _text.setText(Double.toString(value));
    }

    /** The number typed (0 when it is not a number), kept in the field's range. */
    public double getDoubleValue() {
        try {
            return Math.max(_min, Math.min(_max, Double.parseDouble(_text.getText().trim())));
        } catch (NumberFormatException e) {
            return Math.max(_min, Math.min(_max, 0.0));
        }
    }

    /** The number converted from the field's units to SI. */
    public double getSIValue() {
        return _units == null ? getDoubleValue() : _units.convertInput(getDoubleValue());
    }

    public DoubleWithUnits getDoubleWithUnits() {
        return new DoubleWithUnits(getDoubleValue());
    }

    public void setEditable(boolean editable) {
        _text.setEditable(editable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _text.setEnabled(enabled);
        _unitsLabel.setEnabled(enabled);
    }

    /** The field's number as typed, in the field's units. */
    public static final class DoubleWithUnits {

        private final double _raw;

        DoubleWithUnits(double raw) {
            _raw = raw;
        }

        public double getRawValue() {
            return _raw;
        }
    }
}
