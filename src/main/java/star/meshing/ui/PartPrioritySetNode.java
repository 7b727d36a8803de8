/*
 * Tree node for one part priority set, with customize, copy, paste, delete and rename in its menu;
 * it shows its set as the object to display. On copy it adds the set object to the clipboard under
 * IMPRINTPRIORITYSET_FLAVOR, which PartPrioritySetManagerNode reads when pasting. Deleting the
 * node destroys the underlying set and drops the node's reference to it.
 */
package star.meshing.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import org.openide.actions.CopyAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.ExTransferable;

import star.base.neo.ui.NamedObjectNode;
import star.common.Displayable;
import star.coremodule.actions.RenameObjectAction;
import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.PartPrioritySet;

public class PartPrioritySetNode extends NamedObjectNode implements Displayable {

  private PartPrioritySet _set;

  public PartPrioritySetNode(PartPrioritySet set)
      throws IntrospectionException {
    super( set );
    _set = set;
  }



  protected SystemAction[] createActions() {
    return new SystemAction[] {
        SystemAction.get( SimulationCustomizeAction.class ),
        null,
        SystemAction.get( CopyAction.class ),
        SystemAction.get( PasteAction.class ),
        SystemAction.get( DeleteAction.class ),
        SystemAction.get( RenameObjectAction.class ),
    };
  }

  public boolean canDestroy() {
    return true;
  }

  /**
   * Destroys the set itself, not just the node, then clears the field.
   */
  public void destroy() throws IOException {
    _set.destroy();
    // From here on, getPartPrioritySet returns null.
    _set = null;
  }
  
  public PartPrioritySet getPartPrioritySet() {
    return _set;
  }



  public Collection<PartPrioritySet> getObjectsToDisplay() {
    // A single-element collection holding the wrapped set.
    return Collections.singleton( _set);
  }
  
  /**
   * Flavor whose data is the wrapped set object itself, not a copy.
   */
  public static final DataFlavor IMPRINTPRIORITYSET_FLAVOR =
      new DataFlavor( PartPrioritySet.class, "PartPrioritySet" );
  
  @Override
  public Transferable clipboardCopy() throws IOException {
    // Starts from the default transferable so the base node's flavors stay available.
    ExTransferable et = ExTransferable.create( super.clipboardCopy() );
    et.put( new ExTransferable.Single( IMPRINTPRIORITYSET_FLAVOR ) {
      protected Object getData() {
        return _set;
      } } );
    return et;
  }
}
