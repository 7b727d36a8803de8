package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

/**
 * Runs the meshing pipeline of the simulation and caches the model topologies it builds. The
 * simulation has one only while a pipeline exists; without it there are no cached topologies to
 * repair.
 */
@StarBean(display = "Mesh Pipeline Controller", hint = "Controls the meshing pipeline")
public class MeshPipelineController extends ClientServerObject {

    public MeshPipelineController(ClientServerObjectKey key) {
        super(key);
    }
}
