/*
 * Holds the tolerance type and tolerance value used for a CAD boolean, as a flexible enumerated
 * option that also reports a fixed position among orderable mesh controls. The Type enum lists the
 * precise and tolerant modes. The tolerance is a named child quantity whose setter applies the new
 * input, checks the resulting value and rolls back on failure. Changes to the selection and the
 * tolerance fire property-change notifications so dependents can refresh.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.base.neo.UserException;
import star.common.EnumeratedOptionInput;
import star.common.FlexibleEnumeratedOption;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display="Tolerance Type", hint="Specify tolerance type used for CAD boolean")
public class FlexibleEnumTolerantCAD extends 
  FlexibleEnumeratedOption<FlexibleEnumTolerantCAD.Type>
  implements OrderableMeshControl
{
    public static final String TOLERANCE = "Tolerance";

  public static enum Type implements Localizable, SerializableEnum 
  {
    @StarField("Precise") PRECISE(0),
    @StarField("Tolerant Edges") TOLERANT_EDGES(1),
    @StarField("Tolerant Faces") TOLERANT_FACES(2),
    @StarField("Tolerant Faces & Edges") TOLERANT_FACES_AND_EDGES(3);

    private final int value;
    private final String presentationName;

    Type(int value)
    {
      this.value = value;
      this.presentationName = Localizer.getField(name());
    }

    public int getValue()
    {
      return this.value;
    }

    public String getPresentationName()
    {
      return this.presentationName;
    }
  }
  
  
  @StarField("Tolerance must be > 0")
  static private final String INVALID_TOLERANCE = Localizer.getField("INVALID_TOLERANCE");
  
  /**
   * This is the position reported through OrderableMeshControl; it is the same for every instance.
   */
  private static final int ORDER = 10;

  /**
   * NEO Constructor
   */
  public FlexibleEnumTolerantCAD( ClientServerObjectKey key )
  {
    super( key );
  }

  @Override
  public int getOrder()
  {
    return ORDER;
  }

  @Override
  @StarBeanProperty(display="Tolerance Type", hint="Specify tolerance type used for CAD boolean")
  public EnumeratedOptionInput<Type> getSelectedInput()
  {
    return super.getSelectedInput();
  }

  @Override
  public void setSelectedInput(final EnumeratedOptionInput<Type> value)
  {
    super.setSelectedInput(value);
    // The event fires only after the selection is stored, so listeners that read the available
    // options see the new state.
    firePropertyChange("AvailableOptionsVector");
  }


  public ScalarPhysicalQuantity getTolerance()
  {
    return (ScalarPhysicalQuantity) getClientServerObject(TOLERANCE);
  }

  @StarBeanProperty(display="Tolerance", hint="CAD tolerance.")
  @StarBeanBounded(min=0.0, includeMin=false)
  public ScalarPhysicalQuantityInput getToleranceInput()
  {
    return getTolerance().getInput();
  }

  public void setToleranceInput(ScalarPhysicalQuantityInput v)
  {
    // The old input is captured first because the check needs the applied value: the new input is
    // set, then read back as a number.
    ScalarPhysicalQuantityInput oldinput = getToleranceInput();
    getTolerance().setInput(v);
    // A value of 0 or below, e.g. 0.0 or -1e-5, restores the captured input before throwing, which
    // leaves the tolerance as it was; this matches the exclusive minimum of 0 declared on the
    // getter.
    if (getTolerance().getValue() <= 0) {
      getTolerance().setInput(oldinput);
      throw new UserException(INVALID_TOLERANCE);
    }
    // Reached only for a positive value, so listeners never see a rejected tolerance.
    firePropertyChange("Tolerance");
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol()+".";
    if (child==getTolerance()) {
      j += "getTolerance()";
    }
    else {
      // Any other child returns the parent's text unchanged, without the prefix built above.
      return super.journalChild(child);
    }
    return j;
  }
}
