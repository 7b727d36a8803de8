// Stand-in for the host's surface wrapper operation class (a host meshing module, loaded by LoadSurfaceWrapperLibrary).
package star.surfacewrapper;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.meshing.AutoMeshOperation;

@StarBean(display = "Surface Wrapper Operation")
public class SurfaceWrapperAutoMeshOperation extends AutoMeshOperation {

    public SurfaceWrapperAutoMeshOperation(ClientServerObjectKey key) {
        super(key);
    }
}
