/*
 * Client-server object for the geometry repair widget. Its parent is the Simulation and its
 * controllers live under the child named "WidgetControllers". Each public command is first
 * recorded with methodToJournal and then sent to the server with execute, passing the widget
 * itself under "GeometryRepairWidgetBase". The get* accessors throw when a controller is absent,
 * whereas the has* accessors return null. journalChild turns those accessors into journal
 * expressions.
 */
package star.meshing.geometryrepair;

import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.base.neo.StringHelper;
import star.common.Simulation;
import star.locale.annotation.StarBean;

@StarBean(display="Geometry Repair Widget", hint="Geometry repair widget")
public abstract class GeometryRepairWidgetBase extends ClientServerObject
{
  public GeometryRepairWidgetBase(ClientServerObjectKey key) { super(key); }

  public Simulation getSimulation()
  {
    return (Simulation)getParent();
  }

  /**
   * Delegates to the manager, which throws NeoException unless exactly one controller of the class
   * exists.
   */
  public <T extends GeometryRepairWidgetController> T getController(Class<T> aClass)
  {
    GeometryRepairWidgetControllerManager cm = getControllers();
    return cm.getController(aClass);
  }

  /**
   * Null-returning variant: returns null when zero controllers, or more than one, of the class
   * exist.
   */
  public <T extends GeometryRepairWidgetController> T hasController(Class<T> aClass)
  {
    return getControllers().hasController(aClass);
  }

  public GeometryRepairWidgetControllerManager getControllers()
  {
    return (GeometryRepairWidgetControllerManager) getClientServerObject("WidgetControllers");
  }
  
  public GeometryRepairWidgetDiagnosticsController getDiagnosticsController()
  {
    return getController(GeometryRepairWidgetDiagnosticsController.class);
  }
  
  public GeometryRepairWidgetRepairController getRepairController()
  {
    return getController(GeometryRepairWidgetRepairController.class);
  }  
  
  public GeometryRepairWidgetDisplayController getDisplayController()
  {
    return getController(GeometryRepairWidgetDisplayController.class);
  }  
  
  public GeometryRepairWidgetSelectController getSelectController()
  {
    return getController(GeometryRepairWidgetSelectController.class);
  }  

  public GeometryRepairWidgetDiagnosticsController hasDiagnosticsController()
  {
    return hasController(GeometryRepairWidgetDiagnosticsController.class);
  }
  
  public GeometryRepairWidgetRepairController hasRepairController()
  {
    return hasController(GeometryRepairWidgetRepairController.class);
  }
  
  public GeometryRepairWidgetDisplayController hasDisplayController()
  {
    return hasController(GeometryRepairWidgetDisplayController.class);
  }
  
  public GeometryRepairWidgetSelectController hasSelectController()
  {
    return hasController(GeometryRepairWidgetSelectController.class);
  }

  public void startGeometryRepairDiagnostics()
  {
    methodToJournal("startGeometryRepairDiagnostics");
    
    // Sends the threshold names from GeometryRepairWidgetThresholdManager along with the widget,
    // so the server knows which checks to run.
    Vector<String> names = GeometryRepairWidgetThresholdManager.getThresholdNames();
    NeoProperty args = new NeoProperty();
    args.put("GeometryRepairWidgetBase", this);
    args.put("GeometryThresholdNames", names);
    execute("StartGeometryRepairDiagnostics", args);
  }
  
  public void startGeometryRepair()
  {
    methodToJournal("startGeometryRepair");
    NeoProperty args = new NeoProperty();
    args.put("GeometryRepairWidgetBase", this);
    execute("StartGeometryRepair", args);
  }
  
  public void stopGeometryRepairWidget()
  {
    methodToJournal("stopGeometryRepairWidget");
    NeoProperty args = new NeoProperty();
    args.put("GeometryRepairWidgetBase", this);
    execute("StopGeometryRepairWidget", args);
  }
  
  public void clearGeometryRepairWidgetSelection()
  {
    methodToJournal("clearGeometryRepairWidgetSelection");
    NeoProperty args = new NeoProperty();
    args.put("GeometryRepairWidgetBase", this);
    execute("ClearGeometryRepairWidgetSelection", args);
  }
  
  /**
   * Returns the vector stored under "FacePickList" in the server reply.
   */
  public Vector<String> getFacePickList()
  {
    methodToJournal("getFacePickList");
    NeoProperty args = new NeoProperty();
    args.put("GeometryRepairWidgetBase", this);
    return execute("GeometryRepairWidgetGetFacePickList", args).getVector("FacePickList");
  }

  /**
   * Builds the script expression that reaches a child. A known controller becomes the widget
   * symbol, a dot, "get", the name from StringHelper.getJustClassName and "()". The controller
   * manager becomes "getControllers()", and any other child falls back to the superclass. The has*
   * calls are used so that a missing controller yields null, which never equals the child, instead
   * of throwing.
   */
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";
    if(child == hasDiagnosticsController() ||
       child == hasRepairController() ||
       child == hasSelectController() ||
       child == hasDisplayController())
    {
      j += "get" + StringHelper.getJustClassName(child) + "()";
    }
    else if(child == getControllers())
      j += "getControllers()";
    else
      j = super.journalChild(child);
    return j;
  }
}
