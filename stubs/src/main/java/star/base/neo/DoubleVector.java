// Stand-in for the host program's DoubleVector: a growable list of doubles.
package star.base.neo;

import java.util.Vector;

public class DoubleVector extends Vector<Double> {

    public DoubleVector() {
    }

    public DoubleVector(double[] values) {
        for (double d : values) {
            add(d);
        }
    }

    public DoubleVector(java.util.Collection<? extends Number> values) {
        for (Number n : values) {
            add(n.doubleValue());
        }
    }

    public double getComponent(int i) {
        return get(i);
    }

    public double[] toDoubleArray() {
        double[] a = new double[size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = get(i);
        }
        return a;
    }
}
