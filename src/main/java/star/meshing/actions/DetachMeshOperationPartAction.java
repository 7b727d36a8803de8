/*
 * Detaches the selected detachable parts inside one simulation-locked operation, calling detach on
 * each part in turn. The action can be enabled only when the selection holds at least one
 * DetachablePart and none of those parts is empty.
 */
package star.meshing.actions;

import java.util.Collection;

import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.DetachablePart;

@StarAction(display = "Detach")
public class DetachMeshOperationPartAction extends ActiveSimulationAction
{
    
  /**
   * An empty selection disables the action; otherwise the first empty part found disables it and
   * ends the scan, and only a full pass without one enables it.
   */
  public void setEnabled(boolean enable)
  {
    if (!enable)
    {
      super.setEnabled(enable);
    }
    else
    {
      Collection nodes = lookupObjects(DetachablePart.class);
      if (!nodes.isEmpty())
      {
        for (Object obj : nodes)
        {
          DetachablePart part = (DetachablePart)obj;
          if (part.isPartEmpty())
          {
            super.setEnabled(false);
            return;
          }
        }
        
        super.setEnabled(true);
      }
      else
      {
        super.setEnabled(false);
      }
    }
  }
    
  public void performAction()
  {
    // The lookup result goes to the operation directly, without a copy.
    new DetachPartsOperation(getSimulationProcessObject(), lookupObjects(DetachablePart.class)).execute();
  }

  @StarOperation(title = "Detach Part")
  private class DetachPartsOperation extends SimulationLockOperation
  {
    Collection<DetachablePart> _parts;
    
    public DetachPartsOperation(SimulationProcessObject spo, Collection<DetachablePart> parts)
    {
      super(spo);
      _parts = parts;
    }
    
    @Override
    protected void performAction() 
    {
      // Parts are detached one after another in the collection's iteration order, all under the
      // same simulation lock.
      for(DetachablePart part : _parts)
      {
        part.detach();
      }
    }
  }
}
