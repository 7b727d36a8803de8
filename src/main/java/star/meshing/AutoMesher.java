/*
 * A mesher that finds its operation by walking up two parents, first the mesher manager and then
 * the operation, and reaches the default controls through that operation. The casts assume that
 * nesting, with an AutoMeshOperation at the top.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;

public class AutoMesher extends MesherBase
{
  public AutoMesher(ClientServerObjectKey key)
  {
    super(key);
  }

  public AutoMesherManager getAutoMesherManager()
  {
    return (AutoMesherManager) getParent();
  }

  public MeshOperation getOperation()
  {
    return (MeshOperation)getAutoMesherManager().getParent();
  }

  public AutoMeshDefaultValuesManager getDefaultValuesManager()
  {
    return (((AutoMeshOperation)getOperation()).getDefaultValues());
  }

  public MeshPartDescriptionSource getSource()
  {
    return (MeshPartDescriptionSource) getClientServerObject("Source");
  }
}
