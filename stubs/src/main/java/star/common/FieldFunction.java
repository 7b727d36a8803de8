// Stand-in for the host program's FieldFunction: a named function of the field.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class FieldFunction extends SimulationObject {

    public FieldFunction(ClientServerObjectKey key) {
        super(key);
    }

    /** Whether the function can be evaluated on the representation: any, in the stand-in. */
    public boolean isBoundToRepresentation(Representation rep) {
        return rep != null;
    }
}
