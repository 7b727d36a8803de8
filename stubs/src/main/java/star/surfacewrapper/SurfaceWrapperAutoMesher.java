// Stand-in for the host's Surface Wrapper mesher class (a host meshing module): one of the server's mesher list.
package star.surfacewrapper;

import star.base.neo.ClientServerObjectKey;
import star.coremodule.server.ListedMesher;
import star.locale.annotation.StarBean;
import star.meshing.SurfaceAutoMesher;

@StarBean(display = "Surface Wrapper")
public class SurfaceWrapperAutoMesher extends SurfaceAutoMesher implements ListedMesher {

    public SurfaceWrapperAutoMesher(ClientServerObjectKey key) {
        super(key);
    }
}
