// Stand-in for the host program's PartSurfaceProxy: a part surface that stands for a surface elsewhere.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class PartSurfaceProxy extends PartSurface {

    public PartSurfaceProxy(ClientServerObjectKey key) {
        super(key);
    }
}
