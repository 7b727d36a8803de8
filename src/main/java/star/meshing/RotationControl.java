/*
 * Exposes a rotation transform as two child objects, an axis coordinate named "AxisVector" and an
 * angle quantity named "Angle", each fetched by name on every call. The editable inputs delegate
 * to those children. Each setter fires a property change named after its input property.
 * journalChild maps the two children back to the getter calls that reach them.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.Coordinate;
import star.common.CoordinateInput;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Rotation", hint="Rotation Control")
public class RotationControl extends TransformControl
{
  //====================================================================
  //  Construction
  //====================================================================

  public RotationControl(final ClientServerObjectKey key)
  {
    super(key);
  }

  //====================================================================
  //  Methods
  //====================================================================

  @StarBeanProperty(display="Rotation Axis",
                  hint="The axis about which the Parts should be rotated.")
  public CoordinateInput getAxisVectorInput()
  {
    return getAxisVector().getInput();
  }

  public void setAxisVectorInput(final CoordinateInput v)
  {
    // The input is stored on the child before the event fires, so listeners that read the axis
    // already see the new input.
    getAxisVector().setInput(v);
    firePropertyChange("AxisVectorInput");
  }

  public Coordinate getAxisVector()
  {
    return (Coordinate) getClientServerObject("AxisVector");
  }

  @StarBeanProperty(display="Rotation Angle",
                    hint="Angle by which the Parts will be rotated")
  public ScalarPhysicalQuantityInput getAngleInput()
  {
    return getAngle().getInput();
  }

  public void setAngleInput(final ScalarPhysicalQuantityInput input)
  {
    // Same order as the axis setter: the angle is stored first, then "AngleInput" is announced.
    getAngle().setInput(input);
    firePropertyChange("AngleInput");
  }

  public ScalarPhysicalQuantity getAngle()
  {
    return (ScalarPhysicalQuantity) getClientServerObject("Angle");
  }
  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol()+".";
    // Children are matched by identity against freshly fetched objects, so a match yields for
    // example "<symbol>.getAngle()". Any other child falls to the superclass.
    if(child == getAxisVector())
    {
      j = j + "getAxisVector()";
    }
    else if(child == getAngle())
    {
      j = j + "getAngle()";
    }
    else
    {
      j = super.journalChild(child);
    }
    return j;
  }
}
