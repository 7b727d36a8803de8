/*
 * Offers the "Repair CAD..." action for assemblies built only from CAD parts that are not simple
 * shape parts, then opens the repair dialog on the chosen parts with the current scene.
 * isAvailable stores the assembly info in _info, and setEnabled reads that stored info whenever a
 * composite part is selected. So isAvailable must run before such a setEnabled call.
 */
package star.meshing.geometryrepair.actions;

import java.util.ArrayList;
import java.util.Collection;

import star.common.CompositePart;
import star.common.GeometryPart;
import star.coremodule.actions.CompositePartAssemblyAction;
import star.locale.annotation.StarAction;
import star.meshing.CadPart;
import star.meshing.SimpleShapePart;
import star.meshing.actions.StartPartSurfaceMeshRepairAction;
import star.meshing.geometryrepair.ui.StartPartGeometryRepairDialog;
import star.vis.Scene;

@StarAction(display="Repair CAD...")
public class StartGeometryRepairAction 
  extends StartPartSurfaceMeshRepairAction implements CompositePartAssemblyAction
{

  CompositePart.CompositePartAssemblyInfo _info = null;
  
  public boolean isAvailable(CompositePart.CompositePartAssemblyInfo info) 
  {
    _info = info;
    
    // Any type that is not a CadPart, or is a SimpleShapePart, rejects the whole assembly; an
    // empty type list passes and returns true.
    for ( Class c : info.types )
    {
      if ( ! CadPart.class.isAssignableFrom(c) ) 
      {
        return false;
      }
      
      if ( SimpleShapePart.class.isAssignableFrom(c) )
      {
        return false; 
      }
    }
    
    return true;
  }

  public void performAction() 
  {
    Scene currentScene = getCurrentScene();
    
    Collection<GeometryPart> repairParts = new ArrayList<GeometryPart>();
    
    Collection<GeometryPart> parts = lookupObjects(GeometryPart.class);
    
    // Composite parts are expanded to their leaf parts and filtered to non-simple-shape CAD parts,
    // while other selected parts are added unfiltered.
    for ( GeometryPart gp : parts )
    {
      if ( gp instanceof CompositePart )
      {
        Collection<GeometryPart> clp = gp.getLeafParts();
        
        for ( GeometryPart gp2 : clp )
        {
          if ( gp2 instanceof CadPart && (!(gp2 instanceof SimpleShapePart)) )
          {
            repairParts.add(gp2);
          }
        }
      }
      else
      {
        repairParts.add(gp);
      }
    }
    
    new StartPartGeometryRepairDialog(repairParts,currentScene).show(getSimulationProcessObject());   
  }
  
  @Override
  public void setEnabled(boolean enable)
  {
    if ( ! enable )
    {
      super.setEnabled(false);
      return;
    }
   
    Collection<GeometryPart> parts = lookupObjects(GeometryPart.class);
    
    // The check uses the stored assembly types rather than the composite's own leaves, so every
    // composite in the selection gives the same answer.
    for ( GeometryPart gp : parts )
    {
      if ( gp instanceof CompositePart )
      {
        for ( Class c : _info.types )
        {
          if ( ! CadPart.class.isAssignableFrom(c) ) 
          {
            super.setEnabled(false); return;
          }
          
          if ( SimpleShapePart.class.isAssignableFrom(c) )
          {
            super.setEnabled(false); return; 
          }
        }
      }
    }
    
    super.setEnabled(enable);
  }

}
