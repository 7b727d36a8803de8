/*
 * A shape-part node for a simple sphere part: the superclass constructor takes the part first,
 * then the field keeps it typed as a sphere.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.meshing.SimpleSpherePart;

public class SimpleSpherePartNode extends SimpleShapePartNode
{
  private SimpleSpherePart _part;

  public SimpleSpherePartNode(SimpleSpherePart part)
      throws IntrospectionException
  {
    super(part);

    _part = part;
  }
}
