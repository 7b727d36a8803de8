// Stand-in for the host program's PartSurfaceGroup: a group of part surfaces, held by reference.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class PartSurfaceGroup extends ManagerWithFilterModel<PartSurface> {

    public PartSurfaceGroup(ClientServerObjectKey key) {
        super(key);
    }
}
