package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarField;

/**
 * Chooses which edge length statistic the field function reports: average, minimum or maximum.
 */
@StarBean(display = "Edge length method",
          hint =  "Option of average, min or max edge length")
public class EdgeLengthMethod extends EnumeratedOption<EdgeLengthMethod.Type>
{
  /**
   * @deprecated use EnumeratedObject getSelectedInput(), setSelectedInput() to get/set the value of the input
   */
  @Deprecated
  public static final int EDGE_AVG = 0;

  /**
   * @deprecated use EnumeratedObject getSelectedInput(), setSelectedInput() to get/set the value of the input
   */
  @Deprecated
  public static final int EDGE_MIN = 1;
  /**
   * @deprecated use EnumeratedObject getSelectedInput(), setSelectedInput() to get/set the value of the input
   */
  @Deprecated
  public static final int EDGE_MAX = 2;

  /**
   * Each constant's value equals the deprecated int of the same name above. Keep both in step for
   * code still using the ints.
   */
  public static enum Type implements Localizable, SerializableEnum
  {
    @StarField("Average")
    EDGE_AVG(0),

    @StarField("Minimum")
    EDGE_MIN(1),

    @StarField("Maximum")
    EDGE_MAX(2),
    ;

    private final int value;
    private final String presentationName;

    private Type(int value)
    {
      this.value = value;
      // The display name is looked up by constant name once, when the enum loads.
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

  public EdgeLengthMethod(ClientServerObjectKey key) {
    super(key);
  }
}
