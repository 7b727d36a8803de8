/*
 * Manager whose children are MesherBase objects, reporting MesherBase as the managed type so any
 * subclass counts as managed.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class MesherManager extends ClientServerObjectManager<MesherBase> {
  public MesherManager(ClientServerObjectKey key) {
    super(key);
  }

  public Class<? extends ClientServerObject> getManagedType() {
    return MesherBase.class;
  }
}
