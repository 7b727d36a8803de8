package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

/**
 * Surface mesh repair session on a surface mesh representation. While the simulation has one,
 * actions that edit geometry in a scene stay disabled.
 */
@StarBean(display = "Surface Mesh Widget", hint = "Surface mesh repair widget")
public class SurfaceMeshWidget extends SurfaceMeshWidgetBase {

    public SurfaceMeshWidget(ClientServerObjectKey key) {
        super(key);
    }
}
