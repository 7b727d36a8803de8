/*
 * A maximum-size variant of AbsoluteSize that adds no behavior; its constructor only forwards the
 * key.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display="Absolute Maximum Size", hint="Absolute maximum size")
public class AbsoluteMaximumSize extends AbsoluteSize
{
  public AbsoluteMaximumSize(ClientServerObjectKey key)
  {
    super(key);
  }
}
