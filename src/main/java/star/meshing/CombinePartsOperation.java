/*
 * Client-side handle for a mesh operation that combines parts. It adds nothing beyond the keyed
 * constructor.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;

public class CombinePartsOperation extends MeshOperation
{

  public CombinePartsOperation(final ClientServerObjectKey key)
  {
    super(key);
  }
}
