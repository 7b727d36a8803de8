// Stand-in for the host program's RootProcessObject: the window's side of a root object (here always a simulation).
package star.coremodule;

import star.common.RootObject;
import star.common.ui.RootProcessNode;

public abstract class RootProcessObject {

    public abstract RootObject getRootObject();

    /** The root node of the object's tree. */
    public abstract RootProcessNode getRootProcessNode();

    /** Whether this is the process the user works on. */
    public abstract boolean isRootProcessActive();
}
