/*
 * Named tree node for a VolumeShape. It offers edit, customize, translate, clipboard, delete and
 * rename actions. Deletion is refused while the shape's editor is showing, and destroying the node
 * destroys the shape itself. Copying adds the shape object to the clipboard under
 * VOLUMESHAPE_FLAVOR.
 */
package star.meshing.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;

import org.openide.actions.CopyAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.ExTransferable;

import star.base.neo.ui.NamedObjectNode;
import star.common.VolumeShape;
import star.common.actions.VolumeShapeEditAction;
import star.common.actions.VolumeShapeTranslateAction;
import star.coremodule.actions.RenameObjectAction;
import star.coremodule.actions.SimulationCustomizeAction;
import star.vis.EdtUtils;
import star.vis.Scene;

/** base node for volume shape objects
 */
public class VolumeShapeNode extends NamedObjectNode
{
  /**
   * Assigned once in the constructor; every method below reads it.
   */
  private VolumeShape _volumeShape = null;

  /**
   * Creates a new instance of VolumeShapeNode
   */
  public VolumeShapeNode(VolumeShape aVolumeShape)
    throws IntrospectionException
  {
    super(aVolumeShape);
    _volumeShape = aVolumeShape;
  }

  /**
   * Order sets the context menu order; the null is a separator between the shape actions and the
   * clipboard actions.
   */
  protected SystemAction[] createActions()
  {
    return new SystemAction[]
    {
      SystemAction.get(VolumeShapeEditAction.class),
      SystemAction.get(SimulationCustomizeAction.class),
      SystemAction.get(VolumeShapeTranslateAction.class),
      null,
      SystemAction.get(CopyAction.class),
      SystemAction.get(PasteAction.class),
      SystemAction.get(DeleteAction.class),
      SystemAction.get(RenameObjectAction.class),
    };
  }

  /**
   * Passes the question straight to the shape.
   */
  public boolean isShowingEditor() {
    return _volumeShape.isShowingEditor();
  }

  /**
   * Delegates to the helper, which defers the change to the event thread.
   */
  public void editVolumeShape(final Scene scene) {
    // Now set property on EDT.
    showWidgetInScene(scene);
  }

  private void showWidgetInScene(final Scene scene) {
    EdtUtils.invokeLater(new Runnable() {
      public void run() {
        // Turns the shape's widget on in the given scene.
        _volumeShape.setShowWidgetInScene(true, scene);
      }
    });
  }

  public VolumeShape getVolumeShape() {
    return _volumeShape;
  }

  /** Overrides super to prevent user from deleting while the VS Editor is open.*/
  public boolean canDestroy() {
    // Blocks deletion while the editor is open; once it closes, deletion is allowed again.
    return !_volumeShape.isShowingEditor();
  }

  /** @see org.openide.nodes.Node#destroy() */
  public void destroy() throws IOException {
    // Destroys the shape model object directly and does not call super.destroy.
    _volumeShape.destroy();
  }

  /**
   * Clipboard flavor keyed to the VolumeShape class.
   */
  public static final DataFlavor VOLUMESHAPE_FLAVOR =
    new DataFlavor(VolumeShape.class, "VolumeShape");

  /**
   * @see org.openide.nodes.Node#clipboardCopy()
   */
  public Transferable clipboardCopy() throws IOException {
    // Keeps the default flavors and adds one that returns this node's shape object.
    ExTransferable et = ExTransferable.create(super.clipboardCopy());
    et.put(
      new ExTransferable.Single(VOLUMESHAPE_FLAVOR) {
        protected Object getData() {
          return _volumeShape;
        }
      } );
    return et;
  }
}
