// Stand-in for the host program's UnitsManager: the simulation's units (a few lengths and angles).
package star.common;

import java.util.Vector;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.IntVector;

public class UnitsManager extends ClientServerObjectManager<Units> {

    public UnitsManager(ClientServerObjectKey key) {
        super(key);
        IntVector length = Dimensions.of(1, 0, 0, 0, 0);
        IntVector angle = Dimensions.of(0, 0, 0, 0, 1);
        add("m", 1.0, length);
        add("cm", 0.01, length);
        add("mm", 0.001, length);
        add("in", 0.0254, length);
        add("ft", 0.3048, length);
        add("radian", 1.0, angle);
        add("deg", Math.PI / 180.0, angle);
    }

    private void add(String name, double conversion, IntVector dims) {
        Units u = createObject(Units.class, name);
        u.setSilently("Conversion", conversion);
        u.setSilently("Dimensions", dims);
    }

    @Override
    public String getPresentationName() {
        return "Units";
    }

    public Units getUnits(String name) {
        return getObject(name);
    }

    public Vector<Units> getCompatibleUnits(Units units) {
        Vector<Units> v = new Vector<>();
        for (Units u : getObjects()) {
            if (units == null || u.getDimensions().equals(units.getDimensions())) {
                v.add(u);
            }
        }
        return v;
    }

    /** The internal (SI) units of those dimensions. */
    public Units getInternalUnits(IntVector dims) {
        for (Units u : getObjects()) {
            if (u.getDimensions().equals(dims) && u.getConversion() == 1.0) {
                return u;
            }
        }
        return null;
    }

    /** The units shown for those dimensions: the internal units (the stand-in keeps no user preference). */
    public Units getPreferredUnits(IntVector dims) {
        return getInternalUnits(dims);
    }
}
