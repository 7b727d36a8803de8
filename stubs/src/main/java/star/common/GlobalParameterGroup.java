// Stand-in for the host program's GlobalParameterGroup: a group of global parameters, held by reference.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

public class GlobalParameterGroup extends ManagerWithFilterModel<ClientServerObject> {

    public GlobalParameterGroup(ClientServerObjectKey key) {
        super(key);
    }
}
