/*
 * Holds the tolerance for CAD zipping as a child scalar quantity. Its bounded editor input, change
 * notice and journal naming match those of ZipOperationTolerance, but it has no auto-tolerance
 * flag. It shares order 40 with that control, so the order comparator ranks the two as equal.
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
  display = "CAD Tolerance",
  hint = "Set the tolerance value for CAD zipping."
)
public class ZipOperationToleranceCAD extends ClientServerObject
  implements OrderableMeshControl
{

  // Same value as ZipOperationTolerance.ORDER, so ZipValuesManager's comparator returns 0 for the
  // pair.
  public static final int ORDER = 40;

  public static final String TOLERANCE = "Tolerance";


  public ZipOperationToleranceCAD(ClientServerObjectKey key)
  {
    super(key);
  }

  public int getOrder()
  {
    return ORDER;
  }


  public ScalarPhysicalQuantity getTolerance()
  {
    return (ScalarPhysicalQuantity) getClientServerObject(TOLERANCE);
  }

  @StarBeanProperty
  (
    display = "CAD Tolerance",
    hint = "CAD zip tolerance."
  )
  public BoundedScalarInput getToleranceInput()
  {
    // The range is bounded below by zero, converted to the tolerance's current units.
    return new BoundedScalarInput(ScalarRange.GREATER_THAN_OR_EQUAL_TO_ZERO
                                  .convertOutput(getTolerance().getUnits()),
                                  getTolerance());
  }

  public void setToleranceInput(BoundedScalarInput v)
  {
    getTolerance().setInput(v);
    // Fired after setInput so listeners see the applied value.
    firePropertyChange(TOLERANCE);
  }

  @Override
  public String journalChild(ClientServerObject cso)
  {
    String j = asJournalSymbol() + ".";

    if (cso == getTolerance())
    {
      j += "getTolerance()";
      return j;
    }

    return super.journalChild(cso);
  }
}
