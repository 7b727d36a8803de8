// Stand-in for the host program's PartSurfaceContactNode: the explorer node of a contact between two part surfaces.
package star.common.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.NamedObjectNode;
import star.common.PartSurfaceContact;

public class PartSurfaceContactNode extends NamedObjectNode {

    public PartSurfaceContactNode(PartSurfaceContact contact, Object childSource) throws IntrospectionException {
        super(contact, childSource);
    }
}
