package star.meshing;

import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.Representation;
import star.common.RepresentationManager;
import star.common.Simulation;
import star.locale.annotation.StarBean;

/**
 * Represents the upstream description source (i.e. the source for the
 * described part of this op).
 */
@StarBean(display = "Input Surface", hint = "Display input for part created by mesh" +
             " operations")
public class UpstreamDescriptionSource extends MeshPartBasicDescriptionSource
{
  /**
   * Framework constructor; the key ties this object to its server-side counterpart.
   */
  public UpstreamDescriptionSource(ClientServerObjectKey key)
  {
    super(key);
  }

  /** The manager is our direct parent. */
  public SimulationMeshPartDescriptionSourceManager getManager()
  {
    // Throws ClassCastException if the parent is any other type.
    return (SimulationMeshPartDescriptionSourceManager)getParent();
  }

  public Simulation getSimulation() 
  { 
    // Same cast as getManager(), so the same parent requirement applies.
    SimulationMeshPartDescriptionSourceManager manager = (SimulationMeshPartDescriptionSourceManager)getParent();
    return manager.getSimulation();
  }

  public String getHierarchicalPresentationName()
  {
    // Only the plain presentation name is returned; no parent path is prefixed.
    return getPresentationName();
  }

  /** Get the representation under which we should group this object in the
      renamer. 
      The manager is our direct parent. 
      The manager's parent is the model (Simulation). */
  public Representation getRepresentation()
  {
    Simulation sim = (Simulation)this.getManager().getParent();
    RepresentationManager man = sim.getRepresentationManager();
    // The first PartRepresentation found is used. next() throws if the manager holds none.
    Collection<PartRepresentation> partReps = man.getObjectsOf(PartRepresentation.class);
    PartRepresentation pr = partReps.iterator().next();
    // A sub-representation tied to this source takes priority; otherwise it is grouped under the
    // whole part representation.
    PartSubRepresentation subRep = pr.getSubRepresentations().hasSubRepresentationForSource(this);
    if (subRep != null){
      return subRep;
    }
    return pr;
  }

  /** 
   * Return the leaf parts that this input source will describe.
   */
  public Collection<? extends ClientServerObject> getPartsDescribedInput()
  {
    return getDescribedParts().getLeafParts();
  }

  /**
   * Return if this object is viewable from the Renamer. This is only for
   * child objects (doesn't care about top-level).
   */
  @Override
  public boolean isVisibleChild()
  {
    return true;
  }

  /**
   * Return the relative order of our BasicDescriptionSource children. 
   * With MeshOperations, order is determined as
   *
   *    1. Operation children - in the order the operation gets set.
   *    2. These list source (i.e. getSourceGeometryObjectsInput()).
   *    3. The mesh source (is any) (i.e. getClientServerObjectInPart())
   *    4. The description source (i.e. fixed now at the end).
   */
  public int getDescriptionOrder()
  {
    // Two below Integer.MAX_VALUE (2147483645), which keeps this near the end and leaves two
    // higher slots above it.
    return Integer.MAX_VALUE - 2;
  }
}
