/*
 * Groups five part operations into one submenu shown with an icon: unite, intersect, subtract,
 * imprint and bounded shape.
 */
package star.meshing.actions;

import java.util.LinkedList;

import org.openide.util.actions.SystemAction;

import star.coremodule.actions.SubMenuAction;
import star.locale.annotation.StarAction;

@StarAction(display = "Boolean")
public class CreateBooleanOperationAction extends SubMenuAction
{
  public boolean useIcon()
  {
    return true;
  }

  public SystemAction[] getActions()
  {
    // Insertion order is the order of the submenu entries; SystemAction.get returns the shared
    // instance of each action class.
    LinkedList<SystemAction> acts = new LinkedList<SystemAction>();
    acts.add(SystemAction.get(CreateUnitePartsOperationAction.class));
    acts.add(SystemAction.get(CreateIntersectPartsOperationAction.class));
    acts.add(SystemAction.get(CreateSubtractPartsOperationAction.class));
    acts.add(SystemAction.get(CreateImprintPartsOperationAction.class));
    acts.add(SystemAction.get(CreateBoundedShapeOperationAction.class));
    return acts.toArray(new SystemAction[0]);
  }
}
