/*
 * Primitive field function, displayed as nonmanifold edges, that adds no behavior beyond passing
 * its key to the parent constructor.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.PrimitiveFieldFunction;
import star.locale.annotation.StarBean;

@StarBean(display = "Nonmanifold Edges", hint = "Faces with an edge attched to three or more faces")
public class NonmanifoldEdgesFieldFunction extends PrimitiveFieldFunction {

  public NonmanifoldEdgesFieldFunction(ClientServerObjectKey key) {
    super(key);
  }
}
