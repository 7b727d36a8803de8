/*
 * A shape-part node for a simple cone part: the superclass constructor takes the part first, then
 * the field keeps it typed as a cone.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.meshing.SimpleConePart;

public class SimpleConePartNode extends SimpleShapePartNode
{
  private SimpleConePart _part;

  public SimpleConePartNode(SimpleConePart part)
      throws IntrospectionException
  {
    super(part);

    _part = part;
  }
}
