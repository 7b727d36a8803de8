// Stand-in for the host's Advancing Layer Mesher mesher class (a host meshing module): one of the server's mesher list.
package star.bodyfittedmesher;

import star.base.neo.ClientServerObjectKey;
import star.coremodule.server.ListedMesher;
import star.locale.annotation.StarBean;
import star.meshing.VolumeAutoMesher;

@StarBean(display = "Advancing Layer Mesher")
public class AdvancingLayerAutoMesher extends VolumeAutoMesher implements ListedMesher {

    public AdvancingLayerAutoMesher(ClientServerObjectKey key) {
        super(key);
    }
}
