/*
 * A minimum-size variant of AbsoluteSize, labeled as due to refinement, that adds no behavior of
 * its own.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display="Absolute Minimum Size", hint="Absolute minimum size due to refinement")
public class AbsoluteMinimumSize extends AbsoluteSize
{
  public AbsoluteMinimumSize(ClientServerObjectKey key)
  {
    super(key);
  }
}
