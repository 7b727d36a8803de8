/*
 * Base type for named contact objects. Each subclass must report the manager that owns it and how
 * it is destroyed.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NamedObject;

public abstract class ContactObject extends NamedObject {

  public ContactObject(ClientServerObjectKey key) {
    super(key);
  }

  public abstract ClientServerObjectManager<? extends ContactObject> getManager();

  public abstract void destroy();
}
