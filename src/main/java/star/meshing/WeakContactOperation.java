package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;

/**
 * Object representation of a weak contact operation.
 */
public abstract class WeakContactOperation extends MeshOperation
{
  /**
   * The client/server constructor
   *
   * @param      key The key that references us across the network. 
   */
  public WeakContactOperation(ClientServerObjectKey key)
  {
    // Framework constructor for the abstract base.
    super(key);
  }

  /** Get the tolerance. This is the distance between the two parts in the
      direction of the normal and up to this distance. A vertex on one part
      will project onto a face of the other, and if the distance between the
      vertex and the projection is less than the tolerance, they are deemed
      to be in contact and the cells on either side of the vertex/face are
      merged. */
  public abstract ScalarPhysicalQuantity getTolerance();
}
