// Stand-in for the host program's VectorPhysicalQuantity: a vector with its units.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.NamedObject;

public class VectorPhysicalQuantity extends NamedObject {

    public VectorPhysicalQuantity(ClientServerObjectKey key) {
        super(key);
    }

    public DoubleVector getVector() {
        Object v = getProperty("Value");
        return v instanceof DoubleVector ? (DoubleVector) v : new DoubleVector(new double[3]);
    }

    public void setVector(DoubleVector vector) {
        set("Value", vector);
    }

    public Units getUnits() {
        Object u = getProperty("Units");
        return u instanceof Units ? (Units) u : null;
    }

    public VectorPhysicalQuantityInput getInput() {
        return new VectorPhysicalQuantityInput(getVector(), getUnits());
    }

    public void setInput(VectorPhysicalQuantityInput input) {
        set("Units", input.getUnits());
        set("Value", input.getVector());
    }
}
