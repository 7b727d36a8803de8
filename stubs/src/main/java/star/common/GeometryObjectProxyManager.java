// Stand-in for the host program's GeometryObjectProxyManager: a mesh operation part's proxies.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class GeometryObjectProxyManager extends ClientServerObjectManager<GeometryObjectProxy> {

    public GeometryObjectProxyManager(ClientServerObjectKey key) {
        super(key);
    }
}
