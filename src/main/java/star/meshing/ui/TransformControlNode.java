/*
 * Presents a TransformControl as a named tree node with its own context menu, clipboard support
 * and deletion. Copying puts the control object itself onto the clipboard under
 * TRANSFORM_CONTROL_FLAVOR. TransformsManagerNode looks for that flavor when offering a paste.
 * Destroying the node also removes the control from the manager that owns it.
 */
package star.meshing.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.LinkedList;

import javax.swing.Action;

import org.openide.actions.CopyAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.ExTransferable;

import star.base.neo.ui.NamedObjectNode;
import star.coremodule.actions.RenameObjectAction;
import star.meshing.TransformControl;
import star.meshing.actions.DuplicateTransformControlsAction;

public class TransformControlNode extends NamedObjectNode{
  
  /**
   * Clipboard flavor keyed to the TransformControl class; TransformsManagerNode.createPasteTypes
   * only offers its copy paste when a transferable supports this flavor.
   */
  public static final DataFlavor TRANSFORM_CONTROL_FLAVOR =
    new DataFlavor(TransformControl.class, "TransformControl");
    
  /**
   * Kept from the constructor; clipboardCopy and destroy read it.
   */
  private TransformControl _transformControl;
  
  /**
   * Constructor.
   * @param transformControl 
   * @throws IntrospectionException 
   */
  public TransformControlNode(TransformControl transformControl)
    throws IntrospectionException
  {
    super(transformControl);
    _transformControl = transformControl;
  }
  
  protected TransformControl getTransformControl() {
    return _transformControl;
  }
  

  /**
   * @see org.openide.nodes.Node#getActions(boolean)
   */
  public Action[] getActions(boolean context) {
    // Null entries are kept on purpose, because the platform draws a null action as a menu
    // separator.
    LinkedList<Action> acts_list = new LinkedList<Action>();

    acts_list.add(SystemAction.get(DuplicateTransformControlsAction.class));
    acts_list.add(null);

    acts_list.add(getEditAction());
    acts_list.add(null);
    acts_list.add(SystemAction.get(CopyAction.class));
    acts_list.add(SystemAction.get(PasteAction.class));
    acts_list.add(SystemAction.get(DeleteAction.class));
    acts_list.add(SystemAction.get(RenameObjectAction.class)); 

    return acts_list.toArray(new Action[acts_list.size()]);
  }
  
  /**
   * @see org.openide.nodes.Node#clipboardCopy()
   */
  public Transferable clipboardCopy() throws IOException {
    // The superclass transferable is wrapped rather than replaced, so the node's default flavors
    // still work alongside the added one.
    Transferable deflt = super.clipboardCopy();
    ExTransferable et = ExTransferable.create(deflt);
    et.put( 
      new ExTransferable.Single( TRANSFORM_CONTROL_FLAVOR ) {
        protected Object getData() {
          // Hands out this node's control object itself, so the paste side reads the source
          // control's current class and properties.
          return _transformControl;
        }
      } ); 
    return et;
  }
  
  /**
   * @see org.openide.nodes.Node#canDestroy()
   */
  public boolean canDestroy() {
    // Deletion is always allowed, with no state check.
    return true;
  }
  
  /**
   * @see org.openide.nodes.Node#destroy()
   */
  public void destroy() throws IOException {
    // Node teardown runs first, and then the control is removed from its manager's collection, so
    // the model object goes away as well as the tree entry.
    super.destroy();
    getTransformControl().getManager().remove( getTransformControl() );
  }

}
