// Stand-in for the host program's ProxyRepresentation: a representation that refers to another one.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class ProxyRepresentation extends Representation {

    public ProxyRepresentation(ClientServerObjectKey key) {
        super(key);
    }
}
