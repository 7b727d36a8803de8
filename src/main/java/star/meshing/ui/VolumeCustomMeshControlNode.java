/*
 * Tree node for a VolumeCustomMeshControl that keeps the typed control so getCustomMeshControl
 * returns it as the volume subtype.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.meshing.VolumeCustomMeshControl;

public class VolumeCustomMeshControlNode extends CustomMeshControlNode 
{
  private VolumeCustomMeshControl _vcmc;

  public VolumeCustomMeshControlNode(VolumeCustomMeshControl vcmc) throws IntrospectionException 
  {
    super(vcmc);
    _vcmc = vcmc;
  }

  /**
   * Narrows the superclass accessor's return type to VolumeCustomMeshControl.
   */
  protected VolumeCustomMeshControl getCustomMeshControl() {
    return _vcmc;
  }
}
