// Stand-in for the host program's RepresentationManagerBase: a manager of representations.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class RepresentationManagerBase extends ClientServerObjectManager<Representation> {

    public RepresentationManagerBase(ClientServerObjectKey key) {
        super(key);
    }
}
