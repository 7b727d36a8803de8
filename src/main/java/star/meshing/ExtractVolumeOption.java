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
 * Volume of interest modes. Only AUTOMATIC and MANUAL are current choices.
 */
@StarBean(display = "Volume of Interest Mode",
          hint = "Mode used to determine volumes of interest for operation")
public class ExtractVolumeOption extends EnumeratedOption<ExtractVolumeOption.Type>
{
  /**
   * @deprecated use EnumeratedObject getSelectedInput(), setSelectedInput() to get/set the value of the input
   */
  @Deprecated
  public static final int AUTOMATIC = 0;

  /**
   * @deprecated use EnumeratedObject getSelectedInput(), setSelectedInput() to get/set the value of the input
   */
  @Deprecated
  public static final int SURFACES = 1;

  /**
   * @deprecated use EnumeratedObject getSelectedInput(), setSelectedInput() to get/set the value of the input
   */
  @Deprecated
  public static final int POINT = 2;

  /**
   * @deprecated use EnumeratedObject getSelectedInput(), setSelectedInput() to get/set the value of the input
   */
  @Deprecated
  public static final int MANUAL = 3;

  /**
   * Declaration order differs from the values: MANUAL is 3 but declared second. Compare by
   * getValue, never by ordinal().
   */
  public static enum Type implements Localizable, SerializableEnum
  {
    @StarField("Automatic")
    AUTOMATIC(0),

    @StarField("Manual")
    MANUAL(3),

    /**
     * Values 1 and 2 still map to a constant here. ExtractVolumeOperation lists no children for
     * either.
     */
    @Deprecated
    @StarField("Surface")
    SURFACES(1),

    @Deprecated
    @StarField("Point")
    POINT(2),
    ;

    private final int value;
    private final String presentationName;

    private Type(int value)
    {
      this.value = value;
      presentationName = Localizer.getField(name());
    }

    @Override
    public int getValue()
    {
      return value;
    }

    @Override
    public String getPresentationName()
    {
      return presentationName;
    }
  }

  public ExtractVolumeOption(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Overridden only to attach this option's display name and hint to the selected input.
   */
  @Override
  @StarBeanProperty(display = "Mode", hint = "Mode used to determine volumes of interest for operation")
  public EnumeratedOptionInput<Type> getSelectedInput()
  {
    return super.getSelectedInput();
  }
}
