// Stand-in for the host program's MeshContinuum: a continuum whose models make the regions' meshes.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class MeshContinuum extends SimulationObject {

    public MeshContinuum(ClientServerObjectKey key) {
        super(key);
    }
}
