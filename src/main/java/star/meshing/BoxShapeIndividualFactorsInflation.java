/*
 * Keeps three double properties, XFactor, YFactor and ZFactor, that give separate per-axis factors
 * for inflating a bounding box. Each getter reads, and each setter writes, the same key. Unlike
 * the constant factor class, it has no order.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Individual Factors", hint="Specifies the factors " +
          "by which the bounding box will be inflated")
public class BoxShapeIndividualFactorsInflation extends ClientServerObject
{
  public BoxShapeIndividualFactorsInflation(ClientServerObjectKey key)
  {
    super(key);
  }

  @StarBeanProperty(display="X Factor", hint="Specifies the factor by " +
                    "which the bounding box will be inflated in X direction")
  @StarBeanBounded(min=0.0, includeMin=false)
  public double getXFactor()
  {
    return getDouble("XFactor");
  }

  /**
   * Writes under the same literal key the getter reads, so renaming one key means renaming the
   * other to match.
   */
  public void setXFactor(double value)
  {
    set("XFactor", value);
  }
  
  @StarBeanProperty(display="Y Factor", hint="Specifies the factor by " +
                    "which the bounding box will be inflated in Y direction")
  @StarBeanBounded(min=0.0, includeMin=false)
  public double getYFactor()
  {
    return getDouble("YFactor");
  }

  public void setYFactor(double value)
  {
    set("YFactor", value);
  }
  
  @StarBeanProperty(display="Z Factor", hint="Specifies the factor by " +
                    "which the bounding box will be inflated in Z direction")
  @StarBeanBounded(min=0.0, includeMin=false)
  public double getZFactor()
  {
    return getDouble("ZFactor");
  }

  public void setZFactor(double value)
  {
    set("ZFactor", value);
  }
}
