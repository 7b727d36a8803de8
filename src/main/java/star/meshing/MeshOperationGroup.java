/*
 * Filtered manager list of mesh operations; getManagedType reports MeshOperation as the element
 * type it holds.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ManagerWithFilterModel;

/**
 * Mesh operation group.
 */
public class MeshOperationGroup extends ManagerWithFilterModel<MeshOperation> {

    public MeshOperationGroup(ClientServerObjectKey key) {
        super(key);
    }

    public Class<? extends ClientServerObject> getManagedType() {
        return MeshOperation.class;
    }
}
