package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.common.EnumeratedOptionInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Object for selecting the mode used to determine manual volumes of interest.
 */
@StarBean(display = "Manual Volume Mode",
          hint = "Mode used to determine manual volumes of interest")
public class EVManualModeOption extends
  EnumeratedOption<EVManualModeOption.Type>
{


  /**
   * @deprecated see {@link Type}
   */
  @Deprecated
  public static final int SURFACE = 0, POINT = 1;

  /**
   * The serialized integers SURFACE=0 and POINT=1 must match the deprecated int constants above.
   */
  public static enum Type implements Localizable, SerializableEnum
  {
    //@formatter:off
    @StarField("Surface") 
    SURFACE(0),

    @StarField("Point") 
    POINT(1);
    //@formatter:on

    private final int _value;
    private final String _presentationName;

    /**
     * Constructs a new {@code Type} object.
     * 
     * @param value
     *          the value associated with this enumeration
     */
    private Type(int value)
    {
      this._value = value;
      // The display label is resolved from the constant's name when the enum loads.
      this._presentationName = Localizer.getField(name());
    }

    /**
     * @see star.base.neo.SerializableEnum#getValue()
     * @return the value associated with this enumeration
     */
    public int getValue()
    {
      return _value;
    }

    /**
     * @see star.base.neo.Localizable#getPresentationName()
     * @return the presentation name of this enumeration for use in display
     */
    public String getPresentationName()
    {
      return _presentationName;
    }
  }

  /**
   * Constructs the extract volume manual mode option object.
   *
   * @param key
   *          the object server proxy key for this object.
   */
  public EVManualModeOption(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * @return the selected input for the manual volume mode
   */
  @StarBeanProperty(display = "Manual Volume Mode",
                    hint = "Mode used to determine manual volumes of interest")
  public EnumeratedOptionInput<Type> getSelectedInput()
  {
    // Overridden only to attach this class's display and hint to the inherited selection.
    return super.getSelectedInput();
  }
}
