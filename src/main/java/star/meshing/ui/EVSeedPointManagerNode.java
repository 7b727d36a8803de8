/*
 * Shows an extracted-volume seed point manager as a tree node. Its single New action creates seed
 * points through the shared SeedPointType, which is handed this node.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.common.ui.SeedPointType;
import star.coremodule.actions.NewObjectAction;
import star.meshing.EVSeedPointManager;

public class EVSeedPointManagerNode
  extends ClientServerObjectManagerNode
{

  public EVSeedPointManagerNode(EVSeedPointManager manager)
    throws IntrospectionException
  {
    super(manager);
  } // EVSeedPointManagerNode


  public EVSeedPointManager getEVSeedPointManager()
  {
    // The cast holds because the constructor accepts only an EVSeedPointManager as the bean.
    return (EVSeedPointManager) getBean();
  } // getEVSeedPointManager


  protected SystemAction [] createActions ()
  {
    return new SystemAction [] { SystemAction.get(NewObjectAction.class) };

  } // createActions


  public NewType [] getNewTypes ()
  {
    return new NewType [] { new SeedPointType(this) };

  } // getNewTypes

} // class EVSeedPointManagerNode
