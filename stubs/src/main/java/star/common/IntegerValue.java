// Stand-in for the host program's IntegerValue: an integer given as a definition, kept in a scalar quantity.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class IntegerValue extends NamedObject {

    public IntegerValue(ClientServerObjectKey key) {
        super(key);
    }

    public ScalarPhysicalQuantity getQuantity() {
        return (ScalarPhysicalQuantity) getClientServerObject("Quantity");
    }

    public String getDefinition() {
        return getQuantity().getIsExpression() ? getQuantity().getDefinition()
                : Long.toString(Math.round(getQuantity().getValue()));
    }

    public void setDefinition(String definition) {
        getQuantity().setDefinition(definition);
    }
}
