/*
 * Declares what a priority set must supply: its geometry objects, an integer index, and deprecated
 * accessors for its owning manager and an enable flag; it holds no state of its own.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.GeometryObjectGroup;
import star.common.SimulationObject;

public abstract class ImprintPrioritySet extends SimulationObject
{
  public ImprintPrioritySet(ClientServerObjectKey key)
  {
    super(key);
  }

  public abstract GeometryObjectGroup getGeometryObjects();

  public abstract int getIndex();

  @Deprecated
  public abstract ImprintPrioritySetManager getImprintPrioritySetManager();

  @Deprecated
  public abstract void setEnableImprintPriority(boolean enable);

  @Deprecated
  public abstract boolean getEnableImprintPriority();

}
