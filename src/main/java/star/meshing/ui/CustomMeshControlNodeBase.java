/*
 * Builds the context-menu actions for custom mesh control nodes in a fixed order. That order is
 * the first subclass hook, highlight in current scene, the second hook, the parent class's default
 * actions, then delete and rename. Both hooks are empty here, so subclasses add entries by
 * overriding them and appending to the shared list. Every node of this type reports that it can be
 * destroyed.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.LinkedList;

import org.openide.actions.DeleteAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.NamedObject;
import star.base.neo.ui.NamedObjectNode;
import star.common.Displayable;
import star.coremodule.actions.HighlightPartCurrentSceneAction;
import star.coremodule.actions.RenameObjectAction;

public abstract class CustomMeshControlNodeBase extends NamedObjectNode implements Displayable {

  public CustomMeshControlNodeBase(NamedObject cso) throws IntrospectionException {
    super(cso);
  }

  public CustomMeshControlNodeBase(NamedObject cso, NamedObject cso2) throws IntrospectionException {
    super(cso, cso2);
  }

  /**
   * Hook for actions placed before the highlight action; overrides append to the given list and
   * must not clear it.
   */
  public void getActionsAboveHighlight(LinkedList<SystemAction> acts) {
  }

  /**
   * Hook for actions placed between the highlight action and the default actions.
   */
  public void getActionsAfterHighlight(LinkedList<SystemAction> acts) {
  }

  @Override
  public SystemAction[] createActions() {

    // One list collects every entry in order and is then turned into the array the node returns.
    LinkedList<SystemAction> acts = new LinkedList<SystemAction>();

    getActionsAboveHighlight(acts);
    acts.add(SystemAction.get(HighlightPartCurrentSceneAction.class));
    getActionsAfterHighlight(acts);
    // Default actions come after both hooks, so subclass entries always appear above them.
    for (SystemAction act : defaultActions()) {
      acts.add(act);
    }
    acts.add(SystemAction.get(DeleteAction.class));
    acts.add(SystemAction.get(RenameObjectAction.class));

    return acts.toArray(new SystemAction[acts.size()]);
  }

  /**
   * Returning true lets the delete action in the menu apply to every node of this type.
   */
  public boolean canDestroy() {
    return true;
  }

}
