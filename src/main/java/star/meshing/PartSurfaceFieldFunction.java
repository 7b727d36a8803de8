package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.PrimitiveFieldFunction;
import star.locale.annotation.StarBean;

/**
 * Base class of the primitive field functions
 * defined on part surfaces.
 */
@StarBean(display = "Part Surface Field Function", hint = "Part Surface Field Function")
public class PartSurfaceFieldFunction extends PrimitiveFieldFunction
{
  /**
   * Adds no behaviour of its own. It groups the part-surface field functions under one type.
   */
  public PartSurfaceFieldFunction(ClientServerObjectKey key)
  {
    super(key);
  }
}
