/*
 * Exposes the first-layer spacing, stored in the child quantity SpacingSize, as a bounded input.
 * Each read builds a fresh bounded input whose lower bound is strictly positive and converted to
 * the quantity's current units. Each write passes the input to the quantity and fires a property
 * change.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ScalarRange;
import star.common.BoundedScalarInput;
import star.common.ScalarPhysicalQuantity;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Initial Wall Thickness", hint = "Spacing at the first layer")
public class InitialWallThickness extends ClientServerObject
{
  public InitialWallThickness(ClientServerObjectKey key)
  {
    super(key);
  }

  public ScalarPhysicalQuantity getSpacingSize()
  {
    return (ScalarPhysicalQuantity) getClientServerObject("SpacingSize");
  }

  /**
   * Double.MIN_VALUE is the smallest positive double, so zero and negative values fall outside
   * this range.
   */
  private final ScalarRange _bounded_0_and_Max = new ScalarRange(Double.MIN_VALUE, Double.MAX_VALUE);

  /**
   * Size at the first cell layer.
   *
   * @return The spacing size at the first cell layer.
   * @sim.quantity LENGTH
   */
  @StarBeanProperty(display = "Initial Wall Thickness", hint = "Spacing at the first layer", index = 1)
  public BoundedScalarInput getSpacingSizeInput()
  {
    BoundedScalarInput scalarInput = new BoundedScalarInput(_bounded_0_and_Max.convertOutput(this.getSpacingSize().getUnits()), this.getSpacingSize());
    return scalarInput;
  }

  public void setSpacingSizeInput(BoundedScalarInput v)
  {
    getSpacingSize().setInput(v);
    firePropertyChange("SpacingSize");
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";
    if (child == getSpacingSize())
    {
      j += "getSpacingSize()";
    }

    // Any child other than the spacing quantity yields just the symbol followed by a dot; the base
    // class is not consulted.
    return j;
  }
}
