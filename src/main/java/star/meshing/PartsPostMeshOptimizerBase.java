/*
 * Holds the post mesh optimization switches for a parts mesh control: whether to optimize boundary
 * vertices and whether to optimize cell topology. Each flag is a boolean stored on the object
 * under a string key, read with getBoolean and written with set. The control reports order weight
 * 100.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Specify post mesh optimization parameters
 * 
 */
@StarBean(
        display = "Post Mesh Optimization",
        hint = "Specify post mesh optimization parameters"
)
public class PartsPostMeshOptimizerBase extends ClientServerObject 
  implements OrderableMeshControl 
{
  public static final int ORDER = 100;
  /**
   * These are the key names under which the two flags are stored; each flag's getter and setter go
   * through the same key, so they always address the same value.
   */
  public static final String BOUNDARY_OPTIMIZATION = "OptimizeBoundary";     //NON-NLS
  public static final String TOPOLOGY_OPTIMIZATION = "OptimizeTopology";     //NON-NLS

  public PartsPostMeshOptimizerBase(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public int getOrder()
  {
    return ORDER;
  }

  @StarBeanProperty(
    display = "Optimize Boundary Vertices",
    hint = "Run boundary vertex-based optimizer on final mesh"
  )
  public boolean getOptimizeBoundary()
  {
    return getBoolean(BOUNDARY_OPTIMIZATION);
  }

  public void setOptimizeBoundary(boolean newValue)
  {
    set(BOUNDARY_OPTIMIZATION, newValue);
  }

  @StarBeanProperty(
    display = "Optimize Cell Topology",
    hint = "Optimize cell topology in narrow passages where faces of the same cell (opposite faces) are boundary faces"
  )
  public boolean getOptimizeTopology()
  {
    return getBoolean(TOPOLOGY_OPTIMIZATION);
  }

  public void setOptimizeTopology(boolean newValue)
  {
    set(TOPOLOGY_OPTIMIZATION, newValue);
  }
}
