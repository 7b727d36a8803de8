// Stand-in for the host's Thin Mesher mesher class (a host meshing module): one of the server's mesher list.
package star.solidmesher;

import star.base.neo.ClientServerObjectKey;
import star.coremodule.server.ListedMesher;
import star.locale.annotation.StarBean;
import star.meshing.VolumeAutoMesher;

@StarBean(display = "Thin Mesher")
public class ThinAutoMesher extends VolumeAutoMesher implements ListedMesher {

    public ThinAutoMesher(ClientServerObjectKey key) {
        super(key);
    }
}
