/*
 * Offers a choice of redistributor type: disabled, cell balancing or concave cell balancing, built
 * on the generic enumerated option. Each enum constant carries an integer taken from the
 * deprecated constants at the bottom, and a display name looked up through Localizer by the
 * constant's name. getSelectedInput only re-exposes the inherited input so that it can carry the
 * bean annotation.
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

@StarBean(
    display = "Redistributor Type",
    hint = "Redistributor type"
    )
public class RedistributorType extends EnumeratedOption<RedistributorType.Type> {
  /**
   * The constants can use the outer class's int fields during enum initialization because those
   * fields are compile-time constants and are inlined.
   */
  public enum Type implements Localizable, SerializableEnum  {
    @StarField("Disabled")
    DISABLE(RedistributorType.DISABLE),
    @StarField("Balance Cells")
    CELLS(RedistributorType.CELLS),
    @StarField("Balance Concave Cells")
    CONCAVE_CELLS(RedistributorType.CONCAVE_CELLS)
    ;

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


  public RedistributorType(final ClientServerObjectKey key) {
    super(key);
  } // RedistributorType


  @StarBeanProperty(
      display = "Redistributor Type",
      hint = "Redistributor type"
      )
  public EnumeratedOptionInput<Type> getSelectedInput() {
    return super.getSelectedInput();
  } // getSelectedInput

  @Deprecated
  public static final int DISABLE = 0;
  @Deprecated
  public static final int CELLS = 1;
  @Deprecated
  public static final int CONCAVE_CELLS = 2;
} // class RedistributorType
