// Stand-in for the host program's ClientServerObjectNode: the explorer node of a server object.
package star.base.neo.ui;

import java.beans.IntrospectionException;

import star.base.neo.ClientServerObject;
import star.coremodule.StarBeanNode;

public class ClientServerObjectNode extends StarBeanNode {

    public ClientServerObjectNode(ClientServerObject obj) throws IntrospectionException {
        super(obj);
    }

    /** A node for obj whose children are those of childSource. */
    public ClientServerObjectNode(ClientServerObject obj, Object childSource) throws IntrospectionException {
        super(obj, childSource);
    }

    public ClientServerObject getClientServerObject() {
        return (ClientServerObject) getBean();
    }
}
