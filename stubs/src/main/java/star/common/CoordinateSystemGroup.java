// Stand-in for the host program's CoordinateSystemGroup: a group of coordinate systems, held by reference.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class CoordinateSystemGroup extends ManagerWithFilterModel<CoordinateSystem> {

    public CoordinateSystemGroup(ClientServerObjectKey key) {
        super(key);
    }
}
