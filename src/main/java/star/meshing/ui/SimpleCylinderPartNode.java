/*
 * A shape-part node for a simple cylinder part: the superclass constructor takes the part first,
 * then the field keeps it typed as a cylinder.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.meshing.SimpleCylinderPart;

public class SimpleCylinderPartNode extends SimpleShapePartNode
{
  private SimpleCylinderPart _part;

  public SimpleCylinderPartNode(SimpleCylinderPart part)
      throws IntrospectionException
  {
    super(part);

    _part = part;
  }
}
