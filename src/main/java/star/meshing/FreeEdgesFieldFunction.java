/*
 * Declares the field function for faces with a free edge; it only passes its key to
 * PrimitiveFieldFunction.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.PrimitiveFieldFunction;
import star.locale.annotation.StarBean;

@StarBean(display = "Free Edges", hint = "Faces with an edge attched to no other faces")
public class FreeEdgesFieldFunction extends PrimitiveFieldFunction
{
  public FreeEdgesFieldFunction(ClientServerObjectKey key)
  {
    super(key);
  }
}
