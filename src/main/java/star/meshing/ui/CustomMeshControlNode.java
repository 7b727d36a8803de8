/*
 * Shows a CustomMeshControl as a tree node and keeps that node in step with the control. The
 * constructor stores the control and attaches weak property-change listeners to the control and to
 * its collection of target objects, and a change in either fires an icon refresh. The node places
 * a duplicate action ahead of the base class's highlight action. It adds the control itself to the
 * default clipboard copy under its own flavor. Destroying the node also removes the control from
 * its manager.
 */
package star.meshing.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Vector;

import org.openide.util.WeakListeners;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.ExTransferable;

import star.base.neo.NamedObject;
import star.meshing.CustomMeshControl;
import star.meshing.actions.DuplicateCustomMeshControlAction;

/**
 * <p>
 * A node of type CustomMeshControl.
 * </p>
 */
public class CustomMeshControlNode extends CustomMeshControlNodeBase 
{

  private CustomMeshControl _cmc;
  
  /**
   * The strong references to both listeners live in these fields, so the weakly registered
   * listeners work only as long as this node is reachable.
   */
  private ContentsChangedListener _shapeListener = 
    new ContentsChangedListener();

  private ControlEnableListener _controlEnableListener = 
    new ControlEnableListener();
  
  public CustomMeshControlNode(CustomMeshControl obj) throws 
     IntrospectionException 
  {
    super(obj, obj);
    _cmc = obj;
    // WeakListeners wrappers stop the model objects from keeping this node alive after it is
    // discarded.
    _cmc.getObjectsOnWhichControlApplies().addPropertyChangeListener(
      WeakListeners.propertyChange(_shapeListener, _cmc.getObjectsOnWhichControlApplies()));
    _cmc.addPropertyChangeListener(
      WeakListeners.propertyChange(_controlEnableListener, _cmc));
  }

  protected CustomMeshControl getCustomMeshControl() 
  {
    return _cmc;
  }

  /**
   * Returns a new collection holding just the control, or an empty one if the field is null.
   */
  public Collection<NamedObject> getObjectsToDisplay() 
  {
    Collection<NamedObject> toReturn = new Vector<NamedObject>();
    if (_cmc != null) {
      toReturn.add(_cmc);
    }
    return toReturn;
  }

  @Override
  public void getActionsAboveHighlight(LinkedList<SystemAction> acts) 
  {
    acts.add(SystemAction.get(DuplicateCustomMeshControlAction.class));
    // The null entry follows the duplicate action, and NetBeans shows a null in an action list as
    // a menu separator, which here sits before the highlight action.
    acts.add(null);
  }

  private class ContentsChangedListener implements PropertyChangeListener 
  {
    @Override
    public void propertyChange(PropertyChangeEvent evt) 
    {
      fireIconChange();
    }
  }

  private class ControlEnableListener implements PropertyChangeListener 
  {
    @Override
    public void propertyChange(PropertyChangeEvent evt) 
    {
      fireIconChange();
    }
  }
  
  /**
   * Paste targets that ask for this flavor receive the CustomMeshControl object itself rather than
   * only the default node transfer data.
   */
  public static final DataFlavor MESH_CONTROL_FLAVOR =
    new DataFlavor(CustomMeshControl.class, "CustomMeshControl");

  @Override
  public Transferable clipboardCopy() throws IOException
  {
    Transferable deflt = super.clipboardCopy();
    // Wrapping the default transferable keeps all of its existing flavors and adds the
    // mesh-control flavor on top.
    ExTransferable et = ExTransferable.create( deflt );
    et.put(
      new ExTransferable.Single( MESH_CONTROL_FLAVOR ) {
	@Override
        protected Object getData() 
        {
          // Returns the same control instance this node holds, read when the data is requested.
          return _cmc;
	}
      }
    );
    return et;
  }

  @Override
  public void destroy() throws IOException
  {
    // The base node is destroyed first and the control is then removed from the manager that owns
    // it.
    super.destroy();
    getCustomMeshControl().getManager().remove(getCustomMeshControl());
  }
}
