/*
 * Tree node for a MeshValueManager whose context menu offers customize, then a separator (the null
 * entry), then copy, paste and refresh; the rest of its behaviour comes from
 * ClientServerObjectManagerNode.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.actions.CopyAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.coremodule.actions.RefreshAction;
import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.MeshValueManager;

public class MeshValueManagerNode extends ClientServerObjectManagerNode
{
  public MeshValueManagerNode(MeshValueManager aMeshValueManager) throws IntrospectionException
  {
    super(aMeshValueManager);
  }

  protected SystemAction[] createActions()
  {
    return new SystemAction[] {
      SystemAction.get(SimulationCustomizeAction.class),
      null,
      SystemAction.get(CopyAction.class),
      SystemAction.get(PasteAction.class),
      SystemAction.get(RefreshAction.class)
    };
  }
}
