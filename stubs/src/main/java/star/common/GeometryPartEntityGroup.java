// Stand-in for the host program's GeometryPartEntityGroup: the part surfaces and curves a boundary holds, held by reference.
package star.common;

import star.base.neo.NamedObject;
import star.base.neo.ClientServerObjectKey;

public class GeometryPartEntityGroup extends ManagerWithFilterModel<NamedObject> {

    public GeometryPartEntityGroup(ClientServerObjectKey key) {
        super(key);
    }
}
