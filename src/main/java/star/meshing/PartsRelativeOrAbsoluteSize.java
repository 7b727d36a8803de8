/*
 * Base for a mesh size that is either a percentage of the base size or an absolute size. The
 * relative/absolute option, the percentage and the absolute quantity are child objects fetched by
 * string key, and the getters and setters work through them. The input setters reject non-positive
 * constant values by restoring the previous input and throwing. The plain value setters first
 * switch the option to the matching mode and then store the number.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoSubject;
import star.base.neo.UserException;
import star.common.EnumeratedOptionInput;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Units;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Base class to provide common elements used to define a relative or absolute size in the mesh control
 *     --> Ability to choose between absolute or relative options.
 *     --> Ability to input size in user specified units or percentage.
 * 
 */
@StarBean(
 display = "Relative/Absolute size",
 hint = "Relative/absolute size",
 visualId = "default"    //NON-NLS
)
public class PartsRelativeOrAbsoluteSize extends ClientServerObject
{
  @StarField("Absolute size must be > 0")
  private static final String INVALID_SIZE = Localizer.getField("INVALID_SIZE");
  @StarField("Percentage must be > 0")
  private static final String INVALID_PCT = Localizer.getField("INVALID_PCT");
  public static final String RELATIVE_SIZE = "RelativeSize";
  public static final String ABSOLUTE_SIZE = "AbsoluteSize";
  public static final String RELATIVE_OR_ABSOLUTE = "RelativeOrAbsolute";
  
  /**
   * Wrappers built around this object in the constructor and handed out only by the deprecated
   * getters.
   */
  private GenericRelativeSize _relSize = null;
  private GenericAbsoluteSize _absSize = null;
  public PartsRelativeOrAbsoluteSize(ClientServerObjectKey key)
  {
    super(key);
    
    _relSize = new GenericRelativeSize(this);
    _absSize = new GenericAbsoluteSize(this);
  }

  @Deprecated
  public GenericRelativeSize getRelativeSize()
  {
    return _relSize;
  }
  
  @Deprecated
  public GenericAbsoluteSize getAbsoluteSize()
  {
    return _absSize;
  }
  
  public RelativeOrAbsoluteOption getRelativeOrAbsoluteOption()
  {
    return (RelativeOrAbsoluteOption) (Object) getClientServerObject(RELATIVE_OR_ABSOLUTE);
  }
  
  public ScalarPhysicalQuantity getAbsoluteSizeValue()
  {
    return (ScalarPhysicalQuantity) getClientServerObject(ABSOLUTE_SIZE);
  }

  @StarBeanProperty(display="Size Type",
    hint="Specify relative or absolute size"
    )
  public EnumeratedOptionInput getRelativeOrAbsolute()
  {
    // Exposes the option child's selected input, so the size type appears as a property of this
    // object.
    return getRelativeOrAbsoluteOption().getSelectedInput();
  }
  
  @StarBeanProperty(
    display = "Percentage of Base",
    hint = "Percentage of base",
    link = RELATIVE_SIZE
  )  
  @StarBeanBounded(
    min = 0.0,
    includeMin = false
  )
  public ScalarPhysicalQuantityInput getRelativeSizeScalarInput()
  {
    return this.getRelativeSizeScalar().getInput();
  }

  public void setRelativeSizeScalarInput(ScalarPhysicalQuantityInput v) 
  { 
    // The previous input is kept so it can be put back if the new one is rejected. For example, a
    // constant -5 percent is applied, read back as a raw value of at most 0, replaced by the old
    // input, and a UserException with the percentage message is thrown. Expression inputs skip
    // this check.
    ScalarPhysicalQuantityInput oldinput = this.getRelativeSizeScalarInput();
    this.getRelativeSizeScalar().setInput(v);
    
    if (!this.getRelativeSizeScalar().getIsExpression())
    {
      if (this.getRelativeSizeScalar().getRawValue() <= 0.0)
      {
        this.getRelativeSizeScalar().setInput(oldinput);
        throw new UserException(INVALID_PCT);
      }
    }
  }
  
  public ScalarPhysicalQuantity getRelativeSizeScalar()
  {
    return (ScalarPhysicalQuantity)getClientServerObject(RELATIVE_SIZE);
  }

  @Deprecated
  public double getRelativeSizeValue()
  {
    return getRelativeSizeScalar().getRawValue();
  }

  public void setRelativeSizeValue(double val)
  {
    // The option is switched to relative before the value is stored; the value's sign is not
    // checked here.
    getRelativeOrAbsoluteOption().setToRelative();
    getRelativeSizeScalar().setValue(val);
  }
  
  @StarBeanProperty(
    display = "Absolute Size",
    hint = "Absolute size",
    link = ABSOLUTE_SIZE
  )
  @StarBeanBounded(
    min = 0.0,
    includeMin = false
  )
  public ScalarPhysicalQuantityInput getAbsoluteSizeValueInput()
  {
    return this.getAbsoluteSizeValue().getInput();
  }

  public void setAbsoluteSizeValueInput(ScalarPhysicalQuantityInput v)
  { 
    // Same restore-and-throw rule as the percentage setter, but with the absolute size message: a
    // constant 0 is rejected and the old input stays in place.
    ScalarPhysicalQuantityInput oldinput = this.getAbsoluteSizeValueInput();
    this.getAbsoluteSizeValue().setInput(v);
    
    if (!this.getAbsoluteSizeValue().getIsExpression())
    {
      if (this.getAbsoluteSizeValue().getRawValue() <= 0.0)
      {
        this.getAbsoluteSizeValue().setInput(oldinput);
        throw new UserException(INVALID_SIZE);
      }
    }
  }  
    
  public void setRelativeOrAbsolute(EnumeratedOptionInput value)
  {
    getRelativeOrAbsoluteOption().setSelectedInput(value);
    
    // A property change is fired after the selection is set, so listeners see the new mode.
    firePropertyChange(RELATIVE_OR_ABSOLUTE);
  }

  public void setAbsoluteSizeValue(double value, Units units)
  {
    // Selects absolute mode, then sets the units before the value.
    getRelativeOrAbsoluteOption().setToAbsolute();
    getAbsoluteSizeValue().setUnits(units);
    getAbsoluteSizeValue().setValue(value);
  }
    
  public void setAbsoluteSize(double value, Units units)
  {
    setAbsoluteSizeValue(value, units);
  }
  
  public void setRelativeSize(double percentage)
  {
    setRelativeSizeValue(percentage);
  }
  
  @Override
  public NeoSubject getChangedObservable()
  {
    // Dispatch to the relative/absolute option child object
    return getRelativeOrAbsoluteOption().getChangedObservable();
  }

  @Override public String journalChild(
    ClientServerObject child
  )
  {
    // Builds the journal path to a child from this object's journal symbol. For the absolute size,
    // the child's getTypeCast wraps the whole call. For an unrecognized child, only the symbol
    // followed by a dot is returned.
    String j = asJournalSymbol() + ".";        //NON-NLS

    if (child== getRelativeOrAbsoluteOption())
    {
      j += "getRelativeOrAbsoluteOption()";           //NON-NLS
    }
    else if (child == getAbsoluteSizeValue())
    {
      j  = child.getTypeCast(j+"getAbsoluteSizeValue()");    //NON-NLS
    }
    else if (child == getRelativeSizeScalar())
    {
      j += "getRelativeSizeScalar()";              //NON-NLS
    }

    return j;
  }

}
