/*
 * Point that marks the front-surface side of a shell part, built on GeometryOrientationPoint. It
 * resolves its simulation through the mesh part two levels above it.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.Simulation;
import star.locale.annotation.StarBean;

@StarBean(display="Point", hint="Specifies a point that lies on the front surface side of the Shell Part.")
public class ShellPartOrientationPoint extends GeometryOrientationPoint
{
  //===================================================================
  //  Construction
  //===================================================================

  public ShellPartOrientationPoint(final ClientServerObjectKey key)
  {
    super(key);
  }


  //===================================================================
  //  Methods
  //===================================================================

  @Override
  public Simulation getSimulation()
  {
    // Requires the grandparent to be a MeshPart; any other grandparent makes the cast fail.
    return ((MeshPart) getParent().getParent()).getSimulation();
  }
}
