// Stand-in for the host's Generalized Cylinder mesher class (a host meshing module): one of the server's mesher list.
package star.gencyl;

import star.base.neo.ClientServerObjectKey;
import star.coremodule.server.ListedMesher;
import star.locale.annotation.StarBean;
import star.meshing.VolumeAutoMesher;

@StarBean(display = "Generalized Cylinder")
public class GenCylinderAutoMesher extends VolumeAutoMesher implements ListedMesher {

    public GenCylinderAutoMesher(ClientServerObjectKey key) {
        super(key);
    }
}
