/*
 * Enumerated option whose choices are the orientation methods AUTO and POINT. Each constant
 * carries a fixed integer value, 0 and 1, and a presentation name looked up from the localizer
 * once when the enum is initialized. The selected-input getter is overridden only to attach the
 * bean property annotation to the typed return.
 */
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

@StarBean(display="Shell orientation method", hint="Specifies which method is used by orient shell part surfaces.")
public class ShellPartOrientationOption
    extends EnumeratedOption<ShellPartOrientationOption.Type>
{
  public static enum Type implements Localizable, SerializableEnum
  {
    @StarField("Automatic")
    AUTO(0),
    @StarField("Point")
    POINT(1);

    /**
     * Integer code for the constant, exposed through getValue. It is set explicitly in each
     * constructor call rather than taken from the declaration position.
     */
    private final int value;
    private final String presentationName;

    Type(final int value)
    {
      this.value = value;
      // The lookup key is the constant's own name, for example "POINT".
      this.presentationName = Localizer.getField(this.name());
    }

    public int getValue()
    {
      return value ;
    }
    public String getPresentationName()
    {
      return presentationName;
    }
  };

  //===================================================================
  //  Construction
  //===================================================================

  public
    ShellPartOrientationOption(
      final ClientServerObjectKey key)
  {
    super(key);
  }

  //===================================================================
  //  Methods
  //===================================================================

  @Override
  @StarBeanProperty(display="Method", hint="Method used to orient the part surfaces.")
  public EnumeratedOptionInput<Type>
    getSelectedInput()
    {
      return super.getSelectedInput();
    }

}
