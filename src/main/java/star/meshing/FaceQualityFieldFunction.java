/*
 * Field function for face quality that adds nothing to PrimitiveFieldFunction beyond its display
 * annotation.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.PrimitiveFieldFunction;
import star.locale.annotation.StarBean;

@StarBean(display = "Face Quality", hint = "Face quality field function")
public class FaceQualityFieldFunction extends PrimitiveFieldFunction
{
  public FaceQualityFieldFunction(ClientServerObjectKey key) 
  {
    super(key);
  }
}
