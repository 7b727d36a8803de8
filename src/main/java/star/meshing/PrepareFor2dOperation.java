/*
 * Declares the mesh operation type that prepares parts for 2D meshing; it adds nothing beyond the
 * MeshOperation constructor and its bean annotation.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(visualId = "prepareFor2dOperationIcon",
    display = "Badge for 2D Meshing Operation",
    hint = "An operation to prepare parts for 2D meshing"
)
public class PrepareFor2dOperation extends MeshOperation {
  public PrepareFor2dOperation(ClientServerObjectKey key) {
    super(key);
  } // constructor

} // class PrepareFor2dOperation
