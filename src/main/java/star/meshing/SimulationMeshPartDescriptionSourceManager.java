package star.meshing;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.GeometryManager;
import star.common.Simulation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * A Manager for MeshPartDescriptionSource objects
 *
 */
@StarBean(display = "Descriptions", hint = "Descriptions of parts, resulting from operations")
public class SimulationMeshPartDescriptionSourceManager extends MeshPartDescriptionSourceManager
  implements GeometryManager
{

  public SimulationMeshPartDescriptionSourceManager(ClientServerObjectKey key)
  {
    super(key);

  }


  /**
   * @return true.
   */
  public boolean childVisible()
  {
    return true;
  }


  /**
   * @return the simulation that owns this manager.
   */
  @Override
  public Simulation getSimulation()
  {
    // This assumes the manager's parent is always a Simulation; any other parent throws
    // ClassCastException.
    return (Simulation) getParent();
  }


  /**
   * Get all MeshPartDescriptionSources in this simulation.  Does not
   * include those owned by children simulations
   * @return a Collection containing all the MeshPartDescriptionSources
   * owned by this simulation.
   */
  public Collection<MeshPartDescriptionSource> getAllDescriptions()
  {
    // Returns a new list, so callers can change it without affecting the manager's own objects.
    LinkedList<MeshPartDescriptionSource> ll = new LinkedList<>();

    for (MeshPartDescriptionSource mpds : getObjects())
    {
      ll.add(mpds);
    }

    return ll;
  }

  //===========================================================
  // GeometryManager methods
  //-----------------------------------------------------------
  /**
   * @return the comparator to use when sorting the children.
   */
  public Comparator<Object> getChildrenComparator()
  {
    return new DescriptionComparator();
  }


  /**
   * @return an integer indicating the children order of this geometry in
   * the geometry tree display.
   */
  public int childOrder()
  {
    // Fixed position 2 among managers in the geometry tree display.
    return 2;
  }


  /**
   * @return true if all the geometries managed by this object are visible.
   */
  public boolean geometryVisible()
  {
    return true;
  }


  /**
   * @return the number of children this manager has.
   */
  @Override
  @StarBeanProperty(display = "Number of Children",
                    hint = "Number of children",
                    readOnly = true)
  public int getChildrenCount()
  {
    return super.getChildrenCount();
  }


  /**
   * @return the visible children of this manager.
   */
  @Override
  public Collection<Object> getChildren()
  {
    Vector<Object> children = new Vector<>();
    // The loop runs over a copy, so changes to the manager's objects during the loop do not affect
    // this iteration.
    Vector<MeshPartDescriptionSource> kids = new Vector<>(this.getObjects());
    for (MeshPartDescriptionSource ds : kids)
    {
      if (ds.isVisibleChild())
      {
        children.addElement(ds);
      }
    }
    return children;
  }
  //===========================================================
  // snapshot access methods
  //-----------------------------------------------------------
  public RootDescriptionSource getRootDescriptionSource()
  {
    // The lookup uses the fully qualified class name. Renaming or moving the class without
    // updating this string breaks the lookup.
    RootDescriptionSource source = (RootDescriptionSource)
    this.hasObjectOfClass("star.meshing.RootDescriptionSource");
    return source;
  }


  public CurrentDescriptionSource getLatestSurfaceDescriptionSource()
  {
    // The same name-based lookup as getRootDescriptionSource applies to CurrentDescriptionSource.
    CurrentDescriptionSource source = (CurrentDescriptionSource)
    this.hasObjectOfClass("star.meshing.CurrentDescriptionSource");
    return source;
  }


  public LatestSurfaceVolumeMeshDescriptionSource getLatestSurfaceVolumeMeshDescriptionSource()
  {
    LatestSurfaceVolumeMeshDescriptionSource source = (LatestSurfaceVolumeMeshDescriptionSource)
    this.hasObjectOfClass("star.meshing.LatestSurfaceVolumeMeshDescriptionSource");
    return source;
  }

  // Orders description sources by their natural ordering.
  private static class DescriptionComparator implements Comparator<Object>
  {
    @Override
    public int compare(Object o1, Object o2)
    {
      // Both arguments must be MeshPartDescriptionSource; any other child type throws
      // ClassCastException here.
      return ((MeshPartDescriptionSource) o1).compareTo((MeshPartDescriptionSource) o2);
    }
  }

  //======================================================================
  // journaling
  //----------------------------------------------------------------------
  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = this.asJournalSymbol() + ".";
    // Checked in order root, current, latest volume mesh. Any other child falls through to the
    // parent class.
    if (child == this.getRootDescriptionSource())
    {
      j += "getRootDescriptionSource()";
    }
    else if (child == this.getLatestSurfaceDescriptionSource())
    {
      j += "getLatestSurfaceDescriptionSource()";
    }
    else if (child == this.getLatestSurfaceVolumeMeshDescriptionSource())
    {
      j += "getLatestSurfaceVolumeMeshDescriptionSource()";
    }
    else
    {
      j = super.journalChild(child);
    }
    return j;
  }
  //======================================================================
}
