/*
 * A shape-part node for a simple block part: the superclass constructor takes the part first, then
 * the field keeps it typed as a block.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.meshing.SimpleBlockPart;

public class SimpleBlockPartNode extends SimpleShapePartNode
{
  private SimpleBlockPart _part;

  public SimpleBlockPartNode(SimpleBlockPart part)
      throws IntrospectionException
  {
    super(part);

    _part = part;
  }
}
