// Stand-in for the host program's RootProcessNode: the root node of a root object's tree, found by its object.
package star.common.ui;

import java.beans.IntrospectionException;

import star.coremodule.StarBeanNode;
import star.coremodule.ui.SimulationView;

public abstract class RootProcessNode extends StarBeanNode {

    protected RootProcessNode(Object rootObject) throws IntrospectionException {
        super(rootObject);
        RootProcessNodeManager.getSingleton().register(rootObject, this);
    }

    /** This node when it is a simulation's root node, else null. */
    public SimulationProcessNode getSimulationProcessNode() {
        return null;
    }

    /** The view of this tree: its selection. */
    public abstract SimulationView getRootObjectView();
}
