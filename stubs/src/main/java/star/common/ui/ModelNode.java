// Stand-in for the host program's ModelNode: the explorer node of a model of a continuum.
package star.common.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.NamedObjectNode;
import star.common.Model;

public class ModelNode extends NamedObjectNode {

    public ModelNode(Model model, Object childSource) throws IntrospectionException {
        super(model, childSource);
    }
}
