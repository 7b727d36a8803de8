package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.actions.CopyAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.coremodule.actions.RefreshAction;
import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.MeshConditionManager;

/**
 * The node used to display the UI component of an MeshConditionManager.
 */
public class MeshConditionManagerNode extends ClientServerObjectManagerNode
{
    /**
     * Constructor.
     * @param aMeshConditionManager The simulation object specific to this node
     * @exception IntrospectionException if an exception occurs during introspection
     */
    public MeshConditionManagerNode(MeshConditionManager aMeshConditionManager) throws IntrospectionException 
    {
        super(aMeshConditionManager);
    }

    /**
     * Creates a set of actions which can be performed on the node.
     * 
     * @return - SystemAction[] an array containing the actions that can be performed upon the node.
     */
    protected SystemAction[] createActions() {
        // Customize comes first, then a separator, then copy, paste and refresh. Unlike the extent
        // manager, this node offers copy as well as paste.
        return new SystemAction[] {
                                   SystemAction.get(SimulationCustomizeAction.class),
                                   null,
                                   SystemAction.get(CopyAction.class),
                                   SystemAction.get(PasteAction.class),
                                   SystemAction.get(RefreshAction.class)
                                  };
    } 
}
