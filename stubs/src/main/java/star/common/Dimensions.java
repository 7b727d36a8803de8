// Stand-in for the host program's Dimensions: the exponents of length, mass, time, temperature and angle.
package star.common;

import star.base.neo.IntVector;

public class Dimensions {

    public static final int LENGTH = 0;
    public static final int ANGLE = 4;

    private final int[] _exponents = new int[5];

    public void setLength(int exponent) {
        _exponents[LENGTH] = exponent;
    }

    public IntVector getDimensions() {
        return of(_exponents);
    }

    static IntVector of(int... exponents) {
        IntVector v = new IntVector();
        for (int e : exponents) {
            v.add(e);
        }
        return v;
    }
}
