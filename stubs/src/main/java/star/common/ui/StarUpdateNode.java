// Stand-in for the host program's StarUpdateNode: the explorer node of an update setting (when something is triggered).
package star.common.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.NamedObjectNode;
import star.common.StarUpdate;

public class StarUpdateNode extends NamedObjectNode {

    public StarUpdateNode(StarUpdate update) throws IntrospectionException {
        super(update);
    }
}
