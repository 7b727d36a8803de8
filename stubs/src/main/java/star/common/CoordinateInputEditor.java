// Stand-in for the host program's CoordinateInputEditor: the sheet's text field of a coordinate, "[x, y, z]".
package star.common;

import java.beans.PropertyEditorSupport;

import star.base.neo.DoubleVector;

public class CoordinateInputEditor extends PropertyEditorSupport {

    @Override
    public String getAsText() {
        return getValue() == null ? "" : ((CoordinateInput) getValue()).getVector().toString();
    }

    @Override
    public void setAsText(String text) {
        String[] parts = text.replace("[", "").replace("]", "").split(",");
        if (parts.length != 3) {
            throw new IllegalArgumentException("Three components expected: " + text);
        }
        double[] a = new double[3];
        for (int i = 0; i < 3; i++) {
            a[i] = Double.parseDouble(parts[i].trim());
        }
        setValue(new CoordinateInput(new DoubleVector(a), ((CoordinateInput) getValue()).getUnits()));
    }
}
