/*
 * Plain tree node for a VolumeSourceSize object.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.VolumeSourceSize;

/**
 * VolumeSourceSizeNode
 */
public class VolumeSourceSizeNode extends ClientServerObjectNode {

  /**
   * Constructor
   *
   * @param aVSS
   * @throws java.beans.IntrospectionException
   */
  public VolumeSourceSizeNode(VolumeSourceSize aVSS)
    throws IntrospectionException
  {
    // Passes the same object as both superclass arguments.
    super(aVSS, aVSS);
  }
}
