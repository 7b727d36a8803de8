// Stand-in for the host's Trimmed Cell Mesher mesher class (a host meshing module): one of the server's mesher list.
package star.trimmer;

import star.base.neo.ClientServerObjectKey;
import star.coremodule.server.ListedMesher;
import star.locale.annotation.StarBean;
import star.meshing.VolumeAutoMesher;

@StarBean(display = "Trimmed Cell Mesher")
public class TrimmerAutoMesher extends VolumeAutoMesher implements ListedMesher {

    public TrimmerAutoMesher(ClientServerObjectKey key) {
        super(key);
    }
}
