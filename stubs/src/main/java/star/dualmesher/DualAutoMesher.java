// Stand-in for the host's Polyhedral Mesher mesher class (a host meshing module): one of the server's mesher list.
package star.dualmesher;

import star.base.neo.ClientServerObjectKey;
import star.coremodule.server.ListedMesher;
import star.locale.annotation.StarBean;
import star.meshing.VolumeAutoMesher;

@StarBean(display = "Polyhedral Mesher")
public class DualAutoMesher extends VolumeAutoMesher implements ListedMesher {

    public DualAutoMesher(ClientServerObjectKey key) {
        super(key);
    }
}
