/*
 * Base node for displayable mesh controls. Its action list always begins with highlighting the
 * part in the current scene, followed by the default actions in their own order.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.LinkedList;

import javax.swing.Action;

import org.openide.util.actions.SystemAction;

import star.base.neo.ClientServerObject;
import star.base.neo.ui.ClientServerObjectNode;
import star.common.Displayable;
import star.coremodule.actions.HighlightPartCurrentSceneAction;

public abstract class HighlightableMeshControlNode
  extends ClientServerObjectNode
  implements Displayable
{
  public HighlightableMeshControlNode(ClientServerObject cso)
    throws IntrospectionException
  {
    super(cso);
  }

  public Action[] getActions(boolean context)
  {
    LinkedList<Action> acts = new LinkedList<Action>();

    // Added first so that highlighting heads the menu; the context flag is not consulted, so both
    // kinds of request get the same list.
    acts.add(SystemAction.get(HighlightPartCurrentSceneAction.class));

    for (SystemAction act : defaultActions()) acts.add(act);

    return acts.toArray(new Action[acts.size()]);
  }

}
