// Stand-in for the host program's NamedObjectNode: the explorer node of an object its user can rename.
package star.base.neo.ui;

import java.beans.IntrospectionException;

import star.base.neo.NamedObject;

public class NamedObjectNode extends ClientServerObjectNode {

    public NamedObjectNode(NamedObject obj) throws IntrospectionException {
        super(obj);
    }

    public NamedObjectNode(NamedObject obj, Object childSource) throws IntrospectionException {
        super(obj, childSource);
    }

    @Override
    public boolean canRename() {
        return true;
    }

    /** Renames the object (the node's name is the object's name). */
    @Override
    public void setName(String name) {
        ((NamedObject) getBean()).setPresentationName(name);
    }
}
