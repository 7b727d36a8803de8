/*
 * A tree node for a part/baffle contact surface that replaces the inherited context menu with a
 * fixed set of actions.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.LinkedList;

import javax.swing.Action;

import org.openide.actions.DeleteAction;
import org.openide.util.actions.SystemAction;

import star.common.ui.PartSurfaceProxyNode;
import star.coremodule.actions.AssignPartEntityToBoundaryAction;
import star.coremodule.actions.HighlightPartCurrentSceneAction;
import star.coremodule.actions.SimulationCustomizeAction;
import star.coremodule.actions.TagsMenuAction;
import star.meshing.PartBaffleContactSurface;

/** 
 * Node for the model part/baffle contact node.
 */
public class PartBaffleContactSurfaceNode extends PartSurfaceProxyNode {
  
  private PartBaffleContactSurface _baffleSurface;

  public PartBaffleContactSurfaceNode (PartBaffleContactSurface ps) throws IntrospectionException {
    super(ps);
    _baffleSurface = ps;
  }

  /**
   * Returns the same menu every time, whatever the context flag: highlight; then assign to
   * boundary and tags; then customize and delete.
   */
  public Action[] getActions(boolean ctxt) {
    LinkedList<Action> allActs = new LinkedList<Action>();
    allActs.add(SystemAction.get(HighlightPartCurrentSceneAction.class));
    // In this action-array convention, a null entry draws a separator line, which splits the menu
    // into three groups.
    allActs.add(null);
    allActs.add(SystemAction.get(AssignPartEntityToBoundaryAction.class));
    allActs.add(SystemAction.get(TagsMenuAction.class));
    allActs.add(null);
    allActs.add(SystemAction.get(SimulationCustomizeAction.class));
    allActs.add(SystemAction.get(DeleteAction.class));
    return allActs.toArray(new Action[allActs.size()]);
  }
}
