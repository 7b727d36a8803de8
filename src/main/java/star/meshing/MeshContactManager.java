/*
 * Client handle for a server-side object, built from its key, adding nothing to
 * ClientServerObject.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

public class MeshContactManager extends ClientServerObject {

    public MeshContactManager(ClientServerObjectKey key) {
        super(key);
    }

}
