/*
 * Field function for face proximity that adds nothing to PrimitiveFieldFunction beyond its display
 * annotation.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.PrimitiveFieldFunction;
import star.locale.annotation.StarBean;

@StarBean(display = "Face Proximity", hint = "Face proximity field function")
public class FaceProximityFieldFunction extends PrimitiveFieldFunction
{
  public FaceProximityFieldFunction(ClientServerObjectKey key) 
  {
    super(key);
  }
}
