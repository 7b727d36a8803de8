// Stand-in for the host program's PartSurfaceProxyNode: the explorer node of a part surface that stands for another.
package star.common.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.NamedObjectNode;
import star.common.PartSurfaceProxy;

public class PartSurfaceProxyNode extends NamedObjectNode {

    public PartSurfaceProxyNode(PartSurfaceProxy surface) throws IntrospectionException {
        super(surface);
    }
}
