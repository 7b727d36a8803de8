/*
 * Shows one manual extracted volume as a named tree node with edit, copy, paste, delete and rename
 * actions. Deleting the node removes the volume through its own manager.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.openide.actions.CopyAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.ui.NamedObjectNode;
import star.coremodule.actions.RenameObjectAction;
import star.meshing.EVManualVolume;

///Node for EVManualVolume.
public class EVManualVolumeNode extends NamedObjectNode
{

  EVManualVolume _volume;

  public EVManualVolumeNode(EVManualVolume vol) throws IntrospectionException
  {
    super(vol, vol);
    _volume = vol;

  } // EVManualVolumeNode

  /**
   * Returns <code>true</code>; manual volume nodes can always be deleted.
   */
  public boolean canDestroy()
  {
    return true;
  }

  /**
   * Removes the associated manual volume from its manager.
   */
  public void destroy() throws IOException
  {
    // Removal is routed through the volume's manager, so the owner drops it from its collection.
    _volume.getManager().remove(_volume);
  }

  protected SystemAction [] createActions()
  {

    // Entries are added in menu order, and null entries separate groups of actions.
    List all_actions = new LinkedList ();

    all_actions.add (getEditAction ());
    all_actions.add (null);
    all_actions.add (SystemAction.get(CopyAction.class));
    all_actions.add (SystemAction.get(PasteAction.class));
    all_actions.add (null);
    all_actions.add (SystemAction.get(DeleteAction.class));
    all_actions.add (SystemAction.get(RenameObjectAction.class));

    // The typed array keeps the null entries, so the separators survive the conversion.
    return (SystemAction[]) all_actions.toArray (new SystemAction [all_actions.size ()]);

  } // createActions

} // class EVManualVolumeNode
