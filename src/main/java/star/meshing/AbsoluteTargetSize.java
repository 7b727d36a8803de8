/*
 * A target-size variant of AbsoluteSize that adds no behavior; its constructor only forwards the
 * key.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display="Absolute Target Size", hint="Absolute target size")
public class AbsoluteTargetSize extends AbsoluteSize
{
  public AbsoluteTargetSize(ClientServerObjectKey key)
  {
    super(key);
  }
}
