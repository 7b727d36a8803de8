/*
 * Represents the root description source owned by a simulation's mesh-part description manager.
 * The static lookup fetches it from the manager registered in the simulation. The overrides reach
 * the simulation and representations back through that parent, so the object must sit under a
 * SimulationMeshPartDescriptionSourceManager before they are called. Its hierarchical name and its
 * toString are both just its presentation name.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.Representation;
import star.common.RepresentationManager;
import star.common.Simulation;
import star.locale.annotation.StarBean;

@StarBean(display="Root", hint="Inital description for each part")
public class RootDescriptionSource extends MeshPartBasicDescriptionSource
{
  //====================================================================
  //  Construction
  //====================================================================

  public RootDescriptionSource(ClientServerObjectKey key)
  {
    super(key);
  }

  //====================================================================
  //  Methods
  //====================================================================

  public static RootDescriptionSource
  getRootDescriptionSource(final Simulation sim)
  {
    // Looks the manager up by class in the simulation; the cast assumes the registered object is
    // of that type.
    final SimulationMeshPartDescriptionSourceManager descSourceMan =
      (SimulationMeshPartDescriptionSourceManager)
      sim.get(SimulationMeshPartDescriptionSourceManager.class);

    return descSourceMan.getRootDescriptionSource();
  }
  
  @Override
  public SimulationMeshPartDescriptionSourceManager getManager()
  {
    return (SimulationMeshPartDescriptionSourceManager) getParent();
  }

  @Override
  public Simulation getSimulation()
  {
    return getManager().getSimulation();
  }

  @Override
  public int getDescriptionOrder()
  {
    // A fixed order of -1 that no input or state changes.
    return -1;
  }

  @Override
  public String getHierarchicalPresentationName()
  {
    return getPresentationName();
  }

  @Override
  public Representation getRepresentation()
  {
    // Reaches the simulation through the manager's parent rather than through getSimulation. The
    // loop returns the first PartRepresentation in the representation manager's iteration order,
    // or null when there is none.
    final Simulation sim = (Simulation) getManager().getParent();
    final RepresentationManager man = sim.getRepresentationManager();

    for (final Representation rep : man.getObjects())
    {
      if (rep instanceof PartRepresentation)
        return rep;
    }

    return null;
  }

  @Override
  public String toString()
  {
    return getPresentationName();
  }

  @Override
  public boolean isVisibleChild()
  {
    return true;
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol()+".";
    // The described-parts child is journaled as "<symbol>.getDescribedParts()". Any other child
    // takes the superclass text, which replaces the prefix built above.
    if(child == getDescribedParts())
    {
      j = j + "getDescribedParts()";
    }
    else
    {
      j = super.journalChild(child);
    }
    return j;
  }

}
