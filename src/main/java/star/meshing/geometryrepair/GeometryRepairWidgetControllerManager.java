/*
 * Child of the geometry repair widget that holds its controllers and finds them by class.
 * hasController accepts a match only when exactly one object of the class exists, and
 * getController turns anything else into a NeoException. journalChild records each controller as a
 * getController call with a class literal, which matches how scripts look controllers up.
 */
package star.meshing.geometryrepair;

import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoException;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;

@StarBean(display="Geometry Repair Widget Controller Manager", hint="Geometry repair widget controller manager")
public class GeometryRepairWidgetControllerManager extends ClientServerObjectManager
{
  public GeometryRepairWidgetControllerManager(ClientServerObjectKey key)
  {
    super(key);
  }

  public GeometryRepairWidgetBase getWidget()
  {
    return (GeometryRepairWidgetBase)getParent();
  }

  /**
   * The thrown NeoException carries the requested class and this manager, so the failing lookup
   * can be identified.
   */
  public <T extends GeometryRepairWidgetController> T getController(Class<T> aClass)
  {
    T controller = hasController(aClass);
    if(controller == null)
    {
      NeoProperty props = new NeoProperty();
      props.put("Class", aClass.toString());
      props.put("GeometryRepairWidgetController", this);
      throw new NeoException("Controller not found", props);
    }
    
    return controller;
  }
  
  /**
   * Example: one matching object returns it, while zero or two matching objects return null.
   */
  public <T extends GeometryRepairWidgetController> T hasController(Class<T> aClass)
  {
    Vector<T> controllers = getObjectsOf(aClass);
    if(controllers.size() == 1)
      return controllers.get(0);
    else
      return null;
  }

  public String journalChild(ClientServerObject child)
  {
    // Produces "<manager symbol>.getController(<journal class name>.class)" for any child,
    // regardless of its type.
    return asJournalSymbol() + ".getController(" + child.getJournalClassName() + ".class)";
  }

  /**
   * Declares ClientServerObject as the managed type, so this manager is not limited to controller
   * types.
   */
  @Override
  public Class<? extends ClientServerObject> getManagedType()
  {
    return ClientServerObject.class;
  }
}
