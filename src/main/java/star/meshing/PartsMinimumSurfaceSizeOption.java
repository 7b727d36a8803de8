/*
 * Offers the minimum surface size choice for a parts operation as an enumerated option with two
 * values, inherit from the parent or custom. Each enum value keeps a number and a localized name.
 * The class reports order weight 10 through OrderableMeshControl.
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

/**
 * This class provides the options to specify Minimum Surface Size 
 * for parts operation.
 * 
 */
@StarBean(display="Minimum Surface Size",
    hint="Specify custom Minimum Surface Size"
    )
public class PartsMinimumSurfaceSizeOption extends EnumeratedOption<PartsMinimumSurfaceSizeOption.Type>
  implements OrderableMeshControl
{
  public static enum Type implements Localizable, SerializableEnum
  {
    /**
    * Inherit Minimum Surface Size 
    */
    @StarField("Parent")
    PARENT(0),
    /**
     * Custom value.
     */
    @StarField("Custom")
    CUSTOM(1);
    
    /**
     * The display name is looked up once per constant from its name and cached in
     * presentationName.
     */
    private Type(int val)
    { value = val;
    presentationName = Localizer.getField(name());
  }
  public int getValue()
  { return value; }
  @Override public String getPresentationName()
  { return presentationName; }
  private final int value;
  private final String presentationName;
}

  public static final int ORDER = 10;
  
  /**
   * Deprecated integer forms of the enum values: PARENT is 0 and CUSTOM is 1.
   */
  @Deprecated public static final int PARENT = 0;
  @Deprecated public static final int CUSTOM = 1;
  
  public PartsMinimumSurfaceSizeOption(ClientServerObjectKey key)
  {
    super(key);
  }
  
  @Override
  public int getOrder()
  {
    return ORDER;
  }
  
  /**
   * Returns the superclass input unchanged; the override exists to carry the bean property labels.
   */
  @Override
  @StarBeanProperty(
      display="Minimum Surface Size",
      hint="Specify custom Minimum Surface Size"
      )
  public EnumeratedOptionInput<Type> getSelectedInput()
  {
    return super.getSelectedInput();
  }
}
