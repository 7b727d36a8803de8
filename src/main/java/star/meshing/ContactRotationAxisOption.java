/*
 * Enumerated option for how the rotation axis of a periodic contact is chosen: the region's
 * reference axis or an explicitly specified axis. It only redeclares the selected input so that it
 * gets its own display label.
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

@StarBean(display = "Axis Specification", hint = "Periodic axis of rotation specification")
public class ContactRotationAxisOption extends EnumeratedOption<ContactRotationAxisOption.Type> {

  /**
   * The integer constants carry the same numbers as the enum values, 0 and 1.
   */
  @Deprecated
  public static final int REGION_REFERENCE_AXIS = 0;

  @Deprecated
  public static final int SPECIFIED_AXIS = 1;

  /**
   * Axis choices, with the serialized integer and a localized display name taken from the
   * constant's name.
   */
  public static enum Type implements Localizable, SerializableEnum {

    @StarField("Use region's reference axis")
    REGION_REFERENCE_AXIS(0),
    @StarField("Specify axis")
    SPECIFIED_AXIS(1);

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
      return presentationName;
    }
  }

  public ContactRotationAxisOption(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Delegates unchanged to the superclass. The override exists to attach the "Method" display name
   * and hint.
   */
  @StarBeanProperty(display = "Method", hint = "Periodic axis specification option")
  @Override
  public EnumeratedOptionInput<Type> getSelectedInput() {
    return super.getSelectedInput();
  }
}
