// Stand-in for the host program's RepresentationNode: the explorer node of a representation.
package star.common.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.NamedObjectNode;
import star.common.Representation;

public class RepresentationNode extends NamedObjectNode {

    public RepresentationNode(Representation rep, Object childSource) throws IntrospectionException {
        super(rep, childSource);
    }
}
