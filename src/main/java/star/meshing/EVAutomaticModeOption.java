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
 * Object for selecting Automatic Extraction of Surface Volumes.
 */
@StarBean(display = "Automatic Volumes",
          hint = "Specifies which volumes to extract automatically.")
public class EVAutomaticModeOption extends EnumeratedOption<EVAutomaticModeOption.Type>
{
  
  /**
   * Enum describing the options used to extract a volume
   * @deprecated see {@link Type}
   */
  @Deprecated
  public static final int SINGLE = 0, ALL = 1;

  /**
   * The serialized integers SINGLE=0 and ALL=1 must match the deprecated int constants above,
   * which callers may still pass.
   */
  public static enum Type implements Localizable, SerializableEnum
  {
    //@formatter:off
    @StarField("Single") 
    SINGLE(0), 
    
    @StarField("All") 
    ALL(1);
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
      // The display label comes from the StarField text resolved by constant name when the enum
      // loads.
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
   * Creates the extract volume automatic mode option object.
   * 
   * @param key
   *          the object server proxy key for this object.
   */
  public EVAutomaticModeOption(ClientServerObjectKey key)
  {
    super(key);
  }
  
  /**
   * @return the automatic volume extraction mode
   */
  @StarBeanProperty(display = "Automatic Volumes",
                    hint = "Specifies which volumes to extract automatically.")
  public EnumeratedOptionInput<EVAutomaticModeOption.Type> getSelectedInput()
  {
    // Overridden only so the selection carries this class's display and hint.
    return super.getSelectedInput();
  }
}
