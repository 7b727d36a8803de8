/*
 * Returns an absolute size as a ScalarPhysicalQuantity from either of two size types: one returns
 * the quantity directly, the other wraps it one level deeper.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.common.ScalarPhysicalQuantity;

public class GenericAbsoluteSize 
{
  ClientServerObject _cso = null;
  public GenericAbsoluteSize(ClientServerObject cso)
  {
    _cso = cso;
  }
  
  public ScalarPhysicalQuantity getValue()
  {
    if(_cso instanceof PartsRelativeOrAbsoluteSize)
    {
      PartsRelativeOrAbsoluteSize size = (PartsRelativeOrAbsoluteSize)_cso;
      return size.getAbsoluteSizeValue();
    }
    else
    {
      // Any object of neither type fails this cast with a ClassCastException.
      RelativeOrAbsoluteSize size = (RelativeOrAbsoluteSize)_cso;
      return size.getAbsoluteSizeValue().getValue();
    }
  }
}
