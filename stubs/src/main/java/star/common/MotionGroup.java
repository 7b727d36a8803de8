// Stand-in for the host program's MotionGroup: a group of motions, held by reference.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

public class MotionGroup extends ManagerWithFilterModel<ClientServerObject> {

    public MotionGroup(ClientServerObjectKey key) {
        super(key);
    }
}
