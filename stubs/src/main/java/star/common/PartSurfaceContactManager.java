// Stand-in for the host program's PartSurfaceContactManager: the surface contacts of a part contact.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class PartSurfaceContactManager extends ClientServerObjectManager<PartSurfaceContact> {

    public PartSurfaceContactManager(ClientServerObjectKey key) {
        super(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T getParentAs() {
        return (T) getParent();
    }
}
