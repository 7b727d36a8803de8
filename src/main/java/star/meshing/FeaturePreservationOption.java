/*
 * Defines the choices for which surface perimeters are preserved in addition to boundary
 * perimeters, as an enumerated option whose nested Type enum holds the selectable values. Each
 * Type constant carries a fixed integer and a display name resolved once when the enum is built.
 * The deprecated int constants repeat the same integers, so code using either form agrees.
 * Selection goes through the inherited enumerated-option machinery, which is re-exposed here only
 * to attach the bean display text.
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

@StarBean(display = "Preserve Surface Perimeters",
    hint = "If Part Surfaces have been assigned to Boundaries, Boundary perimeters will be preserved." +
           "This option gives you control on which perimeters will be preserved in addition to Boundary perimeters")
public class FeaturePreservationOption extends EnumeratedOption<FeaturePreservationOption.Type>
{ 
  /**
   * Each integer equals Type.getValue() for the constant of the same name, e.g. ALLPSPERIM is 3 in
   * both places; keep the two in step if either changes.
   */
  @Deprecated public static final int NONE = 0;
  @Deprecated public static final int MAJORCONTROLS = 1;
  @Deprecated public static final int ALLCONTROLS = 2;
  @Deprecated public static final int ALLPSPERIM = 3;

  public static enum Type implements Localizable, SerializableEnum 
  {
    @StarField("None") NONE(0),
    @StarField("Major mesh controls surface perimeters") MAJORCONTROLS(1),
    @StarField("All mesh controls surface perimeters") ALLCONTROLS(2),
    @StarField("All part surface perimeters") ALLPSPERIM(3);

    /**
     * The explicit code does not depend on declaration order, unlike ordinal().
     */
    private final int value;
    private final String presentationName;

    Type(int value)
    {
      this.value = value;
      // The display text is looked up once here by the constant's name, so later
      // getPresentationName calls return the cached string.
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
  
  
  /**
   * NEO Constructor
   * @param key the ClientServerObjectKey for this option
   */
  public FeaturePreservationOption(ClientServerObjectKey key) 
  {
    super(key);
  }

  /**
   * Gets the selected input to the EnumeratedOption.
   * @return The selected EnumeratedOptionInput
   */
  @Override
  @StarBeanProperty(display = "Preserve Surface Perimeters",
              hint = "If Part Surfaces have been assigned to Boundaries, Boundary perimeters will be preserved." +
                     "This option gives you control on which perimeters will be preserved in addition to Boundary perimeters")
  public EnumeratedOptionInput<Type> getSelectedInput()
  {
    return super.getSelectedInput();
  }
}
