// Stand-in for the host program's PrimitiveFieldFunction: a field function the server computes directly.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class PrimitiveFieldFunction extends FieldFunction {

    public PrimitiveFieldFunction(ClientServerObjectKey key) {
        super(key);
    }
}
