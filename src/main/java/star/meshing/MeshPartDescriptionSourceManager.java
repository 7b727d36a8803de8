/*
 * Manager whose children are MeshPartDescriptionSource objects; each source's getManager casts its
 * parent back to this type.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class MeshPartDescriptionSourceManager extends ClientServerObjectManager<MeshPartDescriptionSource> {
  public MeshPartDescriptionSourceManager(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Reports the managed type as the abstract base class, so any subclass of it counts as a managed
   * child.
   */
  public Class<? extends ClientServerObject> getManagedType() {
    return MeshPartDescriptionSource.class;
  }
}
