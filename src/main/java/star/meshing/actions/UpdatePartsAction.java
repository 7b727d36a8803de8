/*
 * Updates geometry parts that are out of date and then highlights them in the selected scene.
 * isAvailable hides the action for composite assemblies containing CAD, mesh, mesh-operation or
 * simple-shape parts. setEnabled enables it only when some looked-up part reports needsUpdate.
 * performAction hands the looked-up parts to UpdatePartsOperation, which calls
 * SimulationPartManager.updateParts under the simulation lock.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.common.CompositePart;
import star.common.GeometryPart;
import star.common.SimulationPartManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.CompositePartAssemblyAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.CadPart;
import star.meshing.MeshOperationPart;
import star.meshing.MeshPart;
import star.meshing.SimpleShapePart;
import star.vis.Scene;
import star.vis.VisRegistry;

@StarAction(display="Update")
public class UpdatePartsAction extends ActiveSimulationAction implements CompositePartAssemblyAction
{
  /**
   * Returns false as soon as any type matches. CadPart and MeshPart must match exactly, while
   * MeshOperationPart and SimpleShapePart also match their subclasses. Example: types {CadPart}
   * gives false, and an empty types array gives true.
   */
  public boolean isAvailable(CompositePart.CompositePartAssemblyInfo info)
  {
    for(Class type: info.types)
    {
      if(type.equals(CadPart.class) || type.equals(MeshPart.class) ||
         MeshOperationPart.class.isAssignableFrom(type) ||
         SimpleShapePart.class.isAssignableFrom(type))
        return false;
    }

    return true;
   }
  
  @Override
  public void setEnabled(boolean value)
  {
    if(!value)
    {
      super.setEnabled(value);
    }
    else
    {
      Collection<GeometryPart> prts = lookupObjects(GeometryPart.class, true, true);
      // Stops at the first part that needs an update; the action is disabled only if none does,
      // including when the collection is empty.
      for(GeometryPart gp: prts)
      {
        if(gp.needsUpdate())
        {
          super.setEnabled(true);
          return;
        }
      }
      super.setEnabled(false);
    }
  }
    
  @Override
  public void performAction() 
  {
    Collection<GeometryPart> prts = lookupObjects(GeometryPart.class, true, true);
    // Passes every looked-up part, not only those whose needsUpdate is true.
    new UpdatePartsOperation(getSimulationProcessObject(), prts).execute();
  }

  @StarOperation(title="Updating parts")
  public class UpdatePartsOperation extends SimulationLockOperation    
  {
    List<GeometryPart> _parts;

    public UpdatePartsOperation(SimulationProcessObject simObj, Collection<GeometryPart> prts) 
    {
      super(simObj);
      
      // Copies the parts into a list owned by the operation, so later changes to the caller's
      // collection do not affect what gets updated.
      _parts = new ArrayList<>(prts);
    }

    protected void performAction()
    {
      getSimulation().get(SimulationPartManager.class).updateParts(_parts);

      // Highlighting is skipped when no scene is selected.
      Scene scene = VisRegistry.getDefault().getSelectedScene();
      if(scene != null)
      {
        // Clearing first leaves only the parts just updated highlighted.
        scene.clearHighlightParts();
        scene.highlightPart(_parts);
      }
    }
  }
}
