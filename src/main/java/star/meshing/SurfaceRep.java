package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.Representation;
import star.locale.annotation.StarBean;

/**
 * A surface mesh representation of regions. The surface repair tool bar offers a region repair
 * for each one.
 */
@StarBean(display = "Surface Representation", hint = "Surface mesh representation of regions")
public class SurfaceRep extends Representation {

    public SurfaceRep(ClientServerObjectKey key) {
        super(key);
    }
}
