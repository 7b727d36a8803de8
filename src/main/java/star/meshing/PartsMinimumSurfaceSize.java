/*
 * A relative or absolute minimum surface size for parts meshing, inheriting all sizing and
 * validation from PartsRelativeOrAbsoluteSize and adding only the order weight 20 reported through
 * getOrder.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

/**
 * Remove mesh edges below this size where feasible.
 * 
 */
@StarBean(
  display = "Minimum Surface Size",
  hint = "Remove mesh edges below this size where feasible."
)
public class PartsMinimumSurfaceSize extends PartsRelativeOrAbsoluteSize implements OrderableMeshControl 
{
  public static final int ORDER = 20;
  
  public PartsMinimumSurfaceSize(ClientServerObjectKey key) 
  { 
    super(key);
  }
  
  @Override
  public int getOrder()
  {
    return ORDER;
  }
}
