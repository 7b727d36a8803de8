// Stand-in for the host program's ScalarRange: the allowed interval of a scalar value, ends open or closed.
package star.base.neo;

import star.common.Units;

public class ScalarRange {

    public static final ScalarRange GREATER_THAN_ZERO = new ScalarRange(0.0, Double.MAX_VALUE, false, true);
    public static final ScalarRange GREATER_THAN_OR_EQUAL_TO_ZERO = new ScalarRange(0.0, Double.MAX_VALUE, true, true);
    public static final ScalarRange GREATER_THAN_ONE = new ScalarRange(1.0, Double.MAX_VALUE, false, true);

    private final double _min;
    private final double _max;
    private final boolean _minIncluded;
    private final boolean _maxIncluded;

    public ScalarRange(double min, double max) {
        this(min, max, true, true);
    }

    public ScalarRange(double min, double max, boolean minIncluded, boolean maxIncluded) {
        _min = min;
        _max = max;
        _minIncluded = minIncluded;
        _maxIncluded = maxIncluded;
    }

    /** This range for values shown in the given units; the bounds are kept as given. */
    public ScalarRange convertOutput(Units units) {
        return new ScalarRange(_min, _max, _minIncluded, _maxIncluded);
    }

    public boolean contains(double value) {
        return (_minIncluded ? value >= _min : value > _min) && (_maxIncluded ? value <= _max : value < _max);
    }
}
