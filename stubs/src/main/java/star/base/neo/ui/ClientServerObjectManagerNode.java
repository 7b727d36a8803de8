// Stand-in for the host program's ClientServerObjectManagerNode: the explorer node of a manager, its objects as children.
package star.base.neo.ui;

import java.beans.IntrospectionException;

import star.base.neo.ClientServerObjectManager;

public class ClientServerObjectManagerNode extends ClientServerObjectNode {

    public ClientServerObjectManagerNode(ClientServerObjectManager<?> manager) throws IntrospectionException {
        super(manager);
    }
}
