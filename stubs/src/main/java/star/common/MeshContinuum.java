// Stand-in for the host program's MeshContinuum: a continuum whose models make the regions' meshes.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

public class MeshContinuum extends SimulationObject {

    public MeshContinuum(ClientServerObjectKey key) {
        super(key);
    }

    /** The tags given to the continuum (held by reference). */
    @SuppressWarnings("unchecked")
    public ManagerWithFilterModel<ClientServerObject> getTagGroup() {
        return (ManagerWithFilterModel<ClientServerObject>) getClientServerObject("TagGroup");
    }
}
