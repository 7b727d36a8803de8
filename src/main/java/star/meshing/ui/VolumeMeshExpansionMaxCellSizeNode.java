/*
 * Plain tree node for a VolumeMeshExpansionMaxCellSize object.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.VolumeMeshExpansionMaxCellSize;

/**
 * VolumeMeshExpansionMaxCellSizeNode
 */
public class VolumeMeshExpansionMaxCellSizeNode extends ClientServerObjectNode {

  /**
   * Constructor
   *
   * @param aVMEMCS
   * @throws java.beans.IntrospectionException
   */
  public VolumeMeshExpansionMaxCellSizeNode(VolumeMeshExpansionMaxCellSize aVMEMCS)
    throws IntrospectionException
  {
    // Passes the same object as both superclass arguments.
    super(aVMEMCS, aVMEMCS);
  }
}
