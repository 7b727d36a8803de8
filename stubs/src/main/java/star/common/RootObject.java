// Stand-in for the host program's RootObject: the root of an object tree, tied to its process object.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.coremodule.RootProcessObject;

public abstract class RootObject extends ClientServerObject {

    public RootObject(ClientServerObjectKey key) {
        super(key);
    }

    /** The process object that shows this root in a window, or null. */
    public abstract RootProcessObject getRootProcessObject();

    /** The folder the session works in. */
    public abstract String getSessionPath();

    public boolean isReadOnly() {
        return false;
    }
}
