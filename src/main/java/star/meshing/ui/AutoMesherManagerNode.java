/*
 * Tree node for the auto-mesher manager. Its preferred action, which is also its first context
 * action, sets the auto-mesh operation meshers, and the inherited actions follow it. The node does
 * not expand automatically.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.Arrays;
import java.util.LinkedList;

import javax.swing.Action;

import org.openide.util.actions.SystemAction;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.meshing.AutoMesherManager;
import star.meshing.actions.SetAutoMeshOperationMeshersAction;

public class AutoMesherManagerNode extends ClientServerObjectManagerNode
{
    public AutoMesherManagerNode(AutoMesherManager obj) throws IntrospectionException {
    super(obj); 
  }

    public Action getPreferredAction()
    {
        return SystemAction.get(SetAutoMeshOperationMeshersAction.class);
    }

    @Override
       public Action[] getActions (boolean context)
    {
        LinkedList<Action> acts = new LinkedList<>();
        acts.add(SystemAction.get(SetAutoMeshOperationMeshersAction.class));
        // The inherited actions are appended after the mesher action. The result array is typed
        // SystemAction, so each inherited entry has to be a SystemAction or null, or toArray
        // throws ArrayStoreException.
        LinkedList<Action> superactions =  new LinkedList<>(Arrays.asList(super.getActions(context)));
        acts.addAll(superactions);
        return acts.toArray(new SystemAction[acts.size()]);
    }

    public boolean autoExpand() {
        return false;
    }
}
