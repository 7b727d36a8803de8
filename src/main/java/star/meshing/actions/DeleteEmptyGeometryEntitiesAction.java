/*
 * Submenu that groups the empty-surface and empty-curve deletion actions for composite part
 * assemblies, shown without an icon.
 */
package star.meshing.actions;

import org.openide.util.actions.SystemAction;

import star.common.CompositePart;
import star.coremodule.actions.CompositePartAssemblyAction;
import star.coremodule.actions.SubMenuAction;
import star.locale.annotation.StarAction;
import star.meshing.SimpleShapePart;

@StarAction(display = "Delete Empty Entities")
public class DeleteEmptyGeometryEntitiesAction extends SubMenuAction implements CompositePartAssemblyAction
{
  public boolean useIcon()
  {
    return false;
  }
  
  /**
   * Offered only when the assembly has no dummy part, all of its parts are detached, and none of
   * its part types is SimpleShapePart or a subclass of it; any one failing check hides the
   * submenu.
   */
  @Override
  public boolean isAvailable(CompositePart.CompositePartAssemblyInfo info)
  {
    if (info.containsDummyPart()) 
    {
      return false;
    }
    
    if (!info.areAllPartsDetached())
    {
      return false;
    }
    
    for(Class c : info.types)
    {
      if (SimpleShapePart.class.isAssignableFrom(c))
      {
        return false;
      }
    }

    return true;
  } 
              
  /**
   * Array order sets menu order: surfaces first, then curves.
   */
  public SystemAction[] getActions()
  {
    return new SystemAction[]
    {
      SystemAction.get(DeleteEmptyPartSurfacesAction.class),
      SystemAction.get(DeleteEmptyPartCurvesAction.class)
    };
  }
}
