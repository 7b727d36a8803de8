/*
 * Description source that hands out the simulation's latest-mesh proxy representation rather than
 * a fixed one. It reaches the simulation through its parent description source manager. It then
 * looks the proxy up by class name in the representation manager. It reports the largest possible
 * description order and is always a visible child.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.Representation;
import star.common.RepresentationManager;
import star.common.Simulation;
import star.locale.annotation.StarBean;

@StarBean(display = "Latest Surface/Volume", hint = "The latest volume representation or surface description for each part")
public class LatestSurfaceVolumeMeshDescriptionSource extends MeshPartBasicDescriptionSource
{
  public LatestSurfaceVolumeMeshDescriptionSource(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public boolean describesSurfaceMeshes()
  {
    return false;
  }

  @Override
  public SimulationMeshPartDescriptionSourceManager getManager()
  {
    // Assumes the parent is the simulation's description source manager; getSimulation and
    // getRepresentation both depend on this cast.
    return (SimulationMeshPartDescriptionSourceManager) getParent();
  }

  @Override
  public Simulation getSimulation()
  {
    return getManager().getSimulation();
  }

  @Override
  public String getHierarchicalPresentationName()
  {
    return getPresentationName();
  }

  @Override
  public Representation getRepresentation()
  {
    // This is a special representation proxy which always keeps track of the desired representation
    Simulation sim = (Simulation) (Object) getManager().getParent();
    RepresentationManager man = sim.getRepresentationManager();
    // The proxy is found by its fully qualified class name, so renaming or moving that class
    // breaks this lookup.
    return (Representation) man.hasObjectOfClass("star.meshing.LatestMeshProxyRepresentation");
  }

  @Override
  public int getDescriptionOrder()
  {
    // Integer.MAX_VALUE is the largest possible int, so no other source can report a higher order.
    return Integer.MAX_VALUE;
  }

  @Override
  public boolean isVisibleChild()
  {
    return true;
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";
    // Only the described-parts group gets its own accessor path; other children fall back to the
    // base class.
    if (child == getDescribedParts())
    {
      j += "getDescribedParts()";
    }
    else
    {
      j = super.journalChild(child);
    }

    return j;
  }
}
