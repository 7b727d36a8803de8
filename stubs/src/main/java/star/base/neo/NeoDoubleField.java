// Stand-in for the host program's NeoDoubleField: a text field holding a double, optionally bounded.
package star.base.neo;

import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class NeoDoubleField extends JFormattedTextField {

    public NeoDoubleField(double value) {
        this(-Double.MAX_VALUE, Double.MAX_VALUE, -1, value);
    }

    public NeoDoubleField(double min, double max, double value) {
        this(min, max, -1, value);
    }

    /** digits: fraction digits shown, or -1 for as many as the value needs. */
    public NeoDoubleField(double min, double max, int digits, double value) {
        DecimalFormat format = new DecimalFormat("0.0");
        format.setMaximumFractionDigits(digits < 0 ? 340 : digits);
        NumberFormatter formatter = new NumberFormatter(format);
        formatter.setValueClass(Double.class);
        formatter.setMinimum(min);
        formatter.setMaximum(max);
        setFormatterFactory(new DefaultFormatterFactory(formatter));
        setColumns(8);
        setValue(value);
    }

    /** The typed value when it parses and is in range, else the last valid one. */
    public double getDoubleValue() {
        try {
            commitEdit();
        } catch (ParseException e) {
            // keeps the last valid value
        }
        return ((Number) getValue()).doubleValue();
    }
}
