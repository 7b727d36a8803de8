/*
 * Lets a setting be given either relative to a base or as an absolute value, as a two-choice
 * enumerated option. Each enum constant holds the integer of a deprecated constant and a display
 * name found through Localizer by its own name. setToRelative and setToAbsolute select a constant
 * directly. getSelectedInput is overridden only to carry the bean annotation.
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

@StarBean(display = "Value Type", hint = "Specify value absolutely or relative to base")
public class RelativeOrAbsoluteOption extends EnumeratedOption<RelativeOrAbsoluteOption.Type> {
  public enum Type implements Localizable, SerializableEnum  {
    @StarField("Relative to base")
    RELATIVE(RelativeOrAbsoluteOption.RELATIVE),
    @StarField("Absolute")
    ABSOLUTE(RelativeOrAbsoluteOption.ABSOLUTE);

    Type(final int value) {
      this.value = value;
      this.presentationName = Localizer.getField(this.name());
    } // Type


    public int getValue() {
      return this.value;
    } // getValue

    public String getPresentationName() {
      return this.presentationName;
    } // getPresentationName

    private final int value;
    private final String presentationName;
  } // enum Type



  public RelativeOrAbsoluteOption(final ClientServerObjectKey key) {
    super(key);
  } // RelativeOrAbsoluteOption

  /**
   * Selects by enum constant rather than by input, so callers need not build an
   * EnumeratedOptionInput.
   */
  public void setToRelative() {
    this.setSelected(Type.RELATIVE);
  } // setToRelative

  public void setToAbsolute() {
    this.setSelected(Type.ABSOLUTE);
  } // setToAbsolute

  @Override
  @StarBeanProperty(display = "Value Type", hint = "Specify value absolutely or relative to base")
  public EnumeratedOptionInput<Type> getSelectedInput() {
    return super.getSelectedInput();
  } // getSelectedInput

  @Deprecated
  public static final int RELATIVE = 0;
  @Deprecated
  public static final int ABSOLUTE = 1;
} // class RelativeOrAbsoluteOption
