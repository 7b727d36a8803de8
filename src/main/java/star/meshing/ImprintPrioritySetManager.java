/*
 * Abstract manager whose managed type is PartPrioritySet; subclasses create new sets and move
 * priorities to or from metadata, with the boolean argument choosing the direction.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public abstract class ImprintPrioritySetManager extends ClientServerObjectManager<PartPrioritySet>
{
  public ImprintPrioritySetManager(ClientServerObjectKey key)
  {
    super(key);
  }

  public abstract ImprintPrioritySet createImprintPrioritySet();

  public abstract void transferBetweenImprintPrioritiesAndMetaData(boolean toMetaData);

  public Class<? extends ClientServerObject> getManagedType()
  {
    return PartPrioritySet.class;
  }
}
