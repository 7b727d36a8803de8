// Stand-in for the host program's ApplicationManager: finds the root object (here a simulation) of an object.
package star.coremodule;

import star.base.neo.ClientServerObject;
import star.common.RootObject;

public class ApplicationManager {

    private static final ApplicationManager SINGLETON = new ApplicationManager();

    public static ApplicationManager getSingleton() {
        return SINGLETON;
    }

    /** The root object above the object, or null. */
    public RootObject getRootObject(ClientServerObject obj) {
        return obj == null ? null : obj.getRootObject();
    }
}
