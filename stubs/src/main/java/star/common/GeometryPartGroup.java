// Stand-in for the host program's GeometryPartGroup: a group of parts, held by reference.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class GeometryPartGroup extends ManagerWithFilterModel<GeometryPart> {

    public GeometryPartGroup(ClientServerObjectKey key) {
        super(key);
    }
}
