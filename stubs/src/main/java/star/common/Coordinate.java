// Stand-in for the host program's Coordinate: a point, its components in units, in a coordinate system.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.NamedObject;

public class Coordinate extends NamedObject {

    public Coordinate(ClientServerObjectKey key) {
        super(key);
    }

    /** The components in their units. */
    public DoubleVector getValue() {
        Object v = getProperty("Value");
        return v instanceof DoubleVector ? (DoubleVector) v : new DoubleVector(new double[3]);
    }

    public void setValue(DoubleVector value) {
        set("Definition", null);
        set("Value", value);
    }

    public Units getUnits() {
        Object u = getProperty("Units");
        return u instanceof Units ? (Units) u : null;
    }

    /** The components in internal units. */
    public DoubleVector getInternalVector() {
        double[] a = getValue().toDoubleArray();
        Units u = getUnits();
        for (int i = 0; i < a.length; i++) {
            a[i] = Units.toInternal(a[i], u);
        }
        return new DoubleVector(a);
    }

    public void setInternalVector(DoubleVector internal) {
        double[] a = internal.toDoubleArray();
        Units u = getUnits();
        for (int i = 0; i < a.length; i++) {
            a[i] = Units.fromInternal(a[i], u);
        }
        setValue(new DoubleVector(a));
    }

    /** The stand-in keeps one unit for all components: that of x. */
    public void setCoordinate(Units ux, Units uy, Units uz, DoubleVector value) {
        set("Units", ux);
        setValue(value);
    }

    /** The system set on it, else the simulation's lab system. */
    public CoordinateSystem getCoordinateSystem() {
        Object v = getProperty("CoordinateSystem");
        return v instanceof CoordinateSystem ? (CoordinateSystem) v
                : Simulation.getInstance(this).get(CoordinateSystem.class);
    }

    public void setCoordinateSystem(CoordinateSystem system) {
        set("CoordinateSystem", system);
    }

    public CoordinateInput getInput() {
        return new CoordinateInput(getValue(), getUnits(), getString("Definition").isEmpty() ? null : getString("Definition"));
    }

    public void setInput(CoordinateInput input) {
        set("Units", input.getUnits());
        set("Value", input.getVector());
        set("Definition", input.getIsExpression() ? input.getDefinition() : null);
    }
}
