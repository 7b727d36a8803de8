/*
 * Exposes two server-side scalar quantities, the axial and the radial inflation factor of a
 * cylinder, as bounded editable properties. Each raw getter looks up its child object by name. The
 * Input getters wrap that child in a BoundedScalarInput whose range is strictly greater than zero
 * in the child's own units, and the setters hand the edited input back to the same child.
 * journalChild builds the journal text that reaches either child through this object, and defers
 * to the superclass for any other child.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ScalarRange;
import star.common.BoundedScalarInput;
import star.common.ScalarPhysicalQuantity;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 *  The 'Individual Factors' option allows the user to specify specific inflation factors along the radial direction and
 *  the cylinder axis.
 *  
 */
@StarBean(display = "Individual Factors",
          hint = "Specifies the factors by which the Cylinder will be inflated")
public class CylinderShapeIndividualInflation extends ClientServerObject
{

  /**
   * Constructor
   * 
   * @param key
   */
  public CylinderShapeIndividualInflation(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * 
   * @return axial inflation
   */
  public ScalarPhysicalQuantity getAxialInflation()
  {
    return (ScalarPhysicalQuantity) getClientServerObject("AxialInflation");
  }

  /**
   * 
   * @return radial inflation
   */
  public ScalarPhysicalQuantity getRadialInflation()
  {
    return (ScalarPhysicalQuantity) getClientServerObject("RadialInflation");
  }

  /**
   * 
   * @return axial inflation
   */
  @StarBeanProperty(display = "Axial Inflation",
                    hint = "Specifies the factor by which the Cylinder will be inflated along its axis")
  @StarBeanBounded(min = 0.0, includeMin = false)
  public BoundedScalarInput getAxialInflationInput()
  {
    // The range is converted into the quantity's current units so the bound is checked in the same
    // units as the value. The lower bound of zero is excluded, matching includeMin = false, so an
    // input of 0.0 falls outside the range while 1.5 lies inside it.
    return new BoundedScalarInput(ScalarRange.GREATER_THAN_ZERO.convertOutput(getAxialInflation().getUnits()),
                                  getAxialInflation());
  }

  /**
   * Set axial inflation
   * 
   * @param v
   */
  public void setAxialInflationInput(BoundedScalarInput v)
  {
    getAxialInflation().setInput(v);
  }

  /**
   * 
   * @return radial inflation
   */
  @StarBeanProperty(display = "Radial Inflation",
                    hint = "Specifies the factor by which the Cylinder will be inflated along its radial direction")
  @StarBeanBounded(min = 0.0, includeMin = false)
  public BoundedScalarInput getRadialInflationInput()
  {
    return new BoundedScalarInput(ScalarRange.GREATER_THAN_ZERO.convertOutput(getRadialInflation().getUnits()),
                                  getRadialInflation());
  }

  /**
   * Set radial inflation
   * 
   * @param v
   */
  public void setRadialInflationInput(BoundedScalarInput v)
  {
    getRadialInflation().setInput(v);
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    // Children are matched by reference identity. For the axial child the result is this object's
    // journal symbol followed by .getAxialInflation(), so a script reaches the child through this
    // object.
    String j = asJournalSymbol() + ".";

    if (child == getAxialInflation())
    {
      j += "getAxialInflation()";
    }
    else if (child == getRadialInflation())
    {
      j += "getRadialInflation()";
    }
    else
    {
      // Any other child discards the prefix built above and uses the superclass's journal text
      // instead.
      j = super.journalChild(child);
    }
    return j;

  }
}
