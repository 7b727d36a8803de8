/*
 * Mesh operation that creates part curves. Its only visible child is the controls manager that
 * holds the individual part-curve controls.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display = "Part Curves Creator",
          hint = "An operation to create part curves",
          visualId = "PartCurvesCreatorOperationIcon")
public class PartCurvesCreatorOperation extends MeshOperation
{
  public PartCurvesCreatorOperation(ClientServerObjectKey key)
  {
    super(key);
  }

  public boolean isEmpty()
  {
    // The operation always reports itself as non-empty, whatever controls it holds.
    return false;
  }

  public PartCurvesCreatorControlsManager getControlsManager()
  {
    return (PartCurvesCreatorControlsManager) getClientServerObject("ControlsManager");
  }

  public Collection<Object> getChildren()
  {
    // A new single-element list is built on every call, so the tree shows only the controls
    // manager under this operation.
    List<Object> keys = new ArrayList<Object>();
    keys.add(getControlsManager());
    return keys;
  }

  public String journalChild(ClientServerObject child)
  {
    String j = this.asJournalSymbol() + ".";
    // The controls manager is matched by identity; any other child falls back to the superclass's
    // journal form.
    if (child == getControlsManager())
      j = j + "getControlsManager()";
    else {
      j = super.journalChild(child);
    }
    return j;
  }
}
