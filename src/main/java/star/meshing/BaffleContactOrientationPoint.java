/*
 * An orientation point owned by a baffle contact; both its simulation and its manager come from
 * casting the parent to BafflePartSurfaceContact, so its parent must be one.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.Simulation;
import star.locale.annotation.StarBean;

@StarBean(display="Baffle Orientation Point", hint="Specifies a point on the proxy surface side of the region. The other side is the original surface.")
public class BaffleContactOrientationPoint extends GeometryOrientationPoint
{
  public BaffleContactOrientationPoint(ClientServerObjectKey key)
  {
    super(key);
  }

  public Simulation getSimulation()
  {
    return ((BafflePartSurfaceContact)getParent()).getSimulation();
  }

  public BafflePartSurfaceContact getManager()
  {
    return (BafflePartSurfaceContact)getParent();
  }
}
