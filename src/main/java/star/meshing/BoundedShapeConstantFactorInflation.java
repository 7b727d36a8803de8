/*
 * Wraps one double property, InflationFactor, which gives the factor by which a bounding shape is
 * inflated in all directions, and reports an order of 10 for sorting among mesh controls.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Constant Factor", hint="Specifies the factor by " +
          "which the bounding shape will be inflated")
public class BoundedShapeConstantFactorInflation extends ClientServerObject
                                                 implements OrderableMeshControl
{
  public BoundedShapeConstantFactorInflation(ClientServerObjectKey key)
  {
    super(key);
  }

  public int getOrder()
  {
    return ORDER;
  }

  @StarBeanProperty(display="Constant Factor", hint="Specifies the factor by " +
                    "which the bounding shape will be inflated in all directions")
  @StarBeanBounded(min=0.0, includeMin=false)
  public double getInflationFactor()
  {
    return getDouble("InflationFactor");
  }

  public void setInflationFactor(double value)
  {
    set("InflationFactor", value);
  }
  
  /**
   * Equal to BoxShapeInflationControl's order of 10, so the comparator returns 0 when those two
   * are compared.
   */
  private static final int ORDER = 10;

}
