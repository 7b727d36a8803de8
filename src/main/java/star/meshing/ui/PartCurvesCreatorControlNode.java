/*
 * Tree node for one part-curves creator control, with edit, copy, paste, delete and rename in its
 * menu. On copy it puts the control object on the clipboard under its own flavor, which
 * PartCurvesCreatorControlsManagerNode checks for when pasting. It also keeps the "SharpAngle"
 * property writable only while the control's MarkSharpEdges setting is on: the constructor sets
 * this once, and a listener repeats the same check on each later "MarkSharpEdges" change.
 */
package star.meshing.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.LinkedList;

import javax.swing.Action;

import org.openide.actions.CopyAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.PasteAction;
import org.openide.util.WeakListeners;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.ExTransferable;

import star.base.neo.ui.NamedObjectNode;
import star.coremodule.actions.RenameObjectAction;
import star.meshing.PartCurvesCreatorControl;

public class PartCurvesCreatorControlNode extends NamedObjectNode {

  /**
   * Flavor that clipboardCopy adds to the transferable; its data is the control object this node
   * wraps.
   */
  public static final DataFlavor
      CREATEPARTCURVE_FLAVOR = new DataFlavor( PartCurvesCreatorControl.class,
        "PartCurvesCreatorControl" );

  private PartCurvesCreatorControl _PartCurvesCreatorControl;

  /**
   * Kept in a field because WeakListeners holds the listener only weakly; without this strong
   * reference it could be collected and SharpAngle would stop following MarkSharpEdges.
   */
  private final MarkShapAngleChangeListener _angleChangelistener;

  /** Instantiate a node for the provided node data object. */
  public PartCurvesCreatorControlNode( PartCurvesCreatorControl obj )
      throws IntrospectionException {
    super ( obj );
    _PartCurvesCreatorControl = obj;
    _angleChangelistener = new MarkShapAngleChangeListener();
    _PartCurvesCreatorControl.addPropertyChangeListener ( "MarkSharpEdges",
        WeakListeners.propertyChange(_angleChangelistener, "MarkSharpEdges", _PartCurvesCreatorControl) );
    // The listener fires only on later changes, so the starting write state of SharpAngle is set
    // here from the current MarkSharpEdges value.
    setPropertyWriteAllowed( "SharpAngle",  _PartCurvesCreatorControl.getMarkSharpEdges() );
  }

  public Action[] getActions(boolean context) {
    LinkedList<Action> acts_list = new LinkedList<Action>();
    acts_list.add( getEditAction() );
    // A null entry in the action array is drawn as a menu separator.
    acts_list.add( null );
    acts_list.add( SystemAction.get( CopyAction.class ) );
    acts_list.add( SystemAction.get( PasteAction.class ) );
    acts_list.add( SystemAction.get( DeleteAction.class ) );
    acts_list.add( SystemAction.get( RenameObjectAction.class ) );
    return acts_list.toArray( new Action[acts_list.size()] );
  }

  @Override
  public Transferable clipboardCopy() throws IOException {
    // Starts from the default transferable so the flavors the base node already offers stay
    // available.
    Transferable deflt = super.clipboardCopy();
    ExTransferable et = ExTransferable.create ( deflt );

    et.put (
        new ExTransferable.Single (CREATEPARTCURVE_FLAVOR) {
          @Override
          protected Object getData() {
            // Hands out the same control object, not a copy; the paste side creates a new control
            // and copies properties from this one.
            return _PartCurvesCreatorControl;
          } } );
    return et;
  }

  @Override
  public boolean canDestroy() {
    return true;
  }

  @Override
  public void destroy() throws IOException {
    super.destroy();
    // Runs after the node itself is destroyed and removes the control from the manager that owns
    // it.
    _PartCurvesCreatorControl.getManager().remove(_PartCurvesCreatorControl);
  }

  private class MarkShapAngleChangeListener implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      // Reads the current MarkSharpEdges value from the control instead of taking it from the
      // event.
      setPropertyWriteAllowed(
          "SharpAngle", _PartCurvesCreatorControl.getMarkSharpEdges() );
    }

  }
}
