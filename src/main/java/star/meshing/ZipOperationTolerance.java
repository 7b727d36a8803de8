/*
 * Holds the zip tolerance settings: an auto-tolerance flag and a child scalar quantity holding the
 * tolerance value. Both setters store the value first and then fire a property change named by the
 * matching key constant, so listeners read the updated value. The editor input pairs the quantity
 * with a lower bound of zero converted to the quantity's current units. Order 40 places it between
 * the curve selector (20) and remesh (60).
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ScalarRange;
import star.common.BoundedScalarInput;
import star.common.ScalarPhysicalQuantity;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean
(
  display = "Tolerance",
  hint = "Set the tolerance method and value for zipping."
)
public class ZipOperationTolerance extends ClientServerObject
  implements OrderableMeshControl
{

  public static final int ORDER = 40;

  // These constants serve both as storage keys and as the property-change names passed to
  // firePropertyChange.
  public static final String AUTO_TOLERANCE = "AutoTolerance";
  public static final String TOLERANCE = "Tolerance";


  public ZipOperationTolerance(ClientServerObjectKey key)
  {
    super(key);
  }

  public int getOrder()
  {
    return ORDER;
  }


  @StarBeanProperty
  (
    display = "Auto Tolerance",
    hint = "Defines the tolerance method used in the operation."
  )
  public boolean getAutoTolerance()
  {
    return getBoolean(AUTO_TOLERANCE);
  }

  public void setAutoTolerance(boolean value)
  {
    set(AUTO_TOLERANCE, value);
    // Fired after set so a listener calling getAutoTolerance sees the new value.
    firePropertyChange(AUTO_TOLERANCE);
  }

  public ScalarPhysicalQuantity getTolerance()
  {
    return (ScalarPhysicalQuantity) getClientServerObject(TOLERANCE);
  }

  @StarBeanProperty
  (
    display = "Tolerance",
    hint = "Zip tolerance."
  )
  public BoundedScalarInput getToleranceInput()
  {
    // The zero-or-more range is converted into the units the tolerance currently uses, so the
    // bound and the value are expressed in the same units.
    return new BoundedScalarInput(ScalarRange.GREATER_THAN_OR_EQUAL_TO_ZERO
                                  .convertOutput(getTolerance().getUnits()),
                                  getTolerance());
  }

  public void setToleranceInput(BoundedScalarInput v)
  {
    getTolerance().setInput(v);
    // Notifies under TOLERANCE only after the input has been applied to the quantity.
    firePropertyChange(TOLERANCE);
  }

  @Override
  public String journalChild(ClientServerObject cso)
  {
    // The tolerance child is journaled as "<symbol>.getTolerance()"; other children use the
    // inherited naming.
    String j = asJournalSymbol() + ".";

    if (cso == getTolerance())
    {
      j += "getTolerance()";
      return j;
    }

    return super.journalChild(cso);
  }
}
