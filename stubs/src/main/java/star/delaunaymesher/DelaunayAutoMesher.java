// Stand-in for the host's Tetrahedral Mesher mesher class (a host meshing module): one of the server's mesher list.
package star.delaunaymesher;

import star.base.neo.ClientServerObjectKey;
import star.coremodule.server.ListedMesher;
import star.locale.annotation.StarBean;
import star.meshing.VolumeAutoMesher;

@StarBean(display = "Tetrahedral Mesher")
public class DelaunayAutoMesher extends VolumeAutoMesher implements ListedMesher {

    public DelaunayAutoMesher(ClientServerObjectKey key) {
        super(key);
    }
}
