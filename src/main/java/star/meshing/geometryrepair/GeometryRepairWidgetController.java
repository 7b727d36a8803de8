/*
 * Base for widget controllers; each one reaches its widget through its parent controller manager.
 */
package star.meshing.geometryrepair;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display="Geometry Repair Widget Controller")
public class GeometryRepairWidgetController extends ClientServerObject
{
  public GeometryRepairWidgetController(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Casts the parent to the manager, so a parent of any other type throws ClassCastException.
   */
  public GeometryRepairWidgetBase getWidget()
  {
    return ((GeometryRepairWidgetControllerManager)getParent()).getWidget();
  }
}
