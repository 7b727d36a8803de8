/*
 * Holds the sub-representations of one PartRepresentation. The constructor subscribes an observer
 * to the simulation's MeshOperationManager, and every change there is re-announced to this
 * manager's own observers. PartRepresentation in turn listens to this manager, so operation
 * changes reach observers of the parent representation.
 */
package star.meshing;

import java.util.Comparator;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.Representation;
import star.common.RepresentationManagerBase;
import star.common.Simulation;

public class PartSubRepresentationManager extends RepresentationManagerBase
{
  OperationsChangeObserver _observer = null;

  public PartSubRepresentationManager(ClientServerObjectKey parentKey)
  {
    // The parent must be set before getSimulation is called below, because getSimulation reaches
    // the simulation through the parent.
    super(parentKey);

    _observer = new OperationsChangeObserver();
    ((MeshOperationManager) getSimulation().get(
      MeshOperationManager.class)).getChangedObservable().addObserver(_observer);
  }

  public Simulation getSimulation()
  {
    // Assumes the parent is a PartRepresentation; any other parent type throws ClassCastException.
    return ((PartRepresentation) getParent()).getSimulation();
  }

  /**
   * Finds the sub-representation that belongs to the given description source.
   * @param source A MeshPartDescriptionSource
   * @return The PartSubRepresentation for the given MeshPartDescriptionSource object of this manager's parent PartRepresentation,
   * or null if there is none
   */
  public PartSubRepresentation hasSubRepresentationForSource(MeshPartDescriptionSource source)
  {
    // Matching is by object key rather than by reference, and the scan returns the first match or
    // null. A null source throws NullPointerException here.
    ClientServerObjectKey sourceKey = source.getObjectKey();
    for (Representation rep : getObjects()) {
      PartSubRepresentation subRep = (PartSubRepresentation) rep;
      if (subRep.getPartDescriptionSource().getObjectKey().equals(sourceKey)) {
        return subRep;
      }
    }

    return null;
  }

  public Comparator<Object> getChildrenComparator()
  {
    return new SubRepresentationComparator();
  }

  private static class SubRepresentationComparator implements Comparator<Object>
  {
    @Override
    public int compare(Object o1, Object o2)
    {
      // Every compared object must be a PartSubRepresentation, and the order follows the sources'
      // own compareTo.
      MeshPartDescriptionSource source1 = ((PartSubRepresentation) o1).getPartDescriptionSource();
      MeshPartDescriptionSource source2 = ((PartSubRepresentation) o2).getPartDescriptionSource();
      return source1.compareTo(source2);
    }
  }

  private class OperationsChangeObserver extends NeoObserver
  {
    public void update(NeoSubject subject, Object arg)
    {
      getChangedObservable().notifyObservers();
    }
  }
}
