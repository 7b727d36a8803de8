// Stand-in for the host program's Units: a named unit, its dimensions and its factor to internal (SI) units.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.IntVector;
import star.base.neo.NamedObject;

public class Units extends NamedObject {

    public Units(ClientServerObjectKey key) {
        super(key);
    }

    /** The factor that turns a value in these units into internal units. */
    public double getConversion() {
        return hasProperty("Conversion") ? getDouble("Conversion") : 1.0;
    }

    public IntVector getDimensions() {
        Object v = getProperty("Dimensions");
        return v instanceof IntVector ? (IntVector) v : new IntVector();
    }

    public double convertInput(double value) {
        return value * getConversion();
    }

    public static double toInternal(double value, Units units) {
        return units == null ? value : value * units.getConversion();
    }

    public static double fromInternal(double value, Units units) {
        return units == null ? value : value / units.getConversion();
    }
}
