/*
 * Holds the options for importing an STL file into a part: a flag for merging the vertices of each
 * surface element, and a tolerance for that merge. Each getter reads, and its setter writes, a
 * property of this client-server object under the same key string.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "STL Mesh Import", hint = "Options for importing a STL file to a part.")
public class StlPartImporterOptions extends DiscretePartImporterOptions
{
  /**
   * Constructor.
   *
   * @param key The client server object key.
   */
  public StlPartImporterOptions(ClientServerObjectKey key)
  {
    super(key);
  }

  @StarBeanProperty(
    display = "Merge Vertices",
    hint = "This option allows the vertices for each surface element to be "
         + "automatically merged."
  )
  public boolean getMergeVertices()
  {
    // The key must match the one written in setMergeVertices, or the getter and setter stop
    // sharing a value.
    return getBoolean("MergeVertices");
  }

  public void setMergeVertices(boolean newValue)
  {
    set("MergeVertices", newValue);
  }

  @StarBeanProperty(
    display = "Vertex Merge Tolerance",
    hint = "Tolerance for merging vertices."
  )
  public double getVertexMergeTolerance()
  {
    // Uses the same key string as setVertexMergeTolerance.
    return getDouble("VertexMergeTolerance");
  }

  public void setVertexMergeTolerance(double newValue)
  {
    set("VertexMergeTolerance", newValue);
  }

}
