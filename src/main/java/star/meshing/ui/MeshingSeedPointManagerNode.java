/*
 * Tree node for a MeshingSeedPointManager whose context menu has one action, NewObjectAction. The
 * only new type it offers is a SeedPointType built around this node, which that action uses to
 * create seed points.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.common.ui.SeedPointType;
import star.coremodule.actions.NewObjectAction;
import star.meshing.MeshingSeedPointManager;

public class MeshingSeedPointManagerNode extends ClientServerObjectManagerNode
{
  public MeshingSeedPointManagerNode(MeshingSeedPointManager aMeshingSeedPointManager) throws IntrospectionException
  {
    super(aMeshingSeedPointManager);
  }

  protected SystemAction[] createActions()
  {
    return new SystemAction[] {
      SystemAction.get(NewObjectAction.class)
    };
  }

  public NewType[] getNewTypes()
  {
    // This node is passed to the type as the node it creates seed points under.
    return new NewType[] {
      new SeedPointType(this),
    };
  }
}
