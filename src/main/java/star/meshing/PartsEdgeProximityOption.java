/*
 * Defines the edge proximity choice for a parts mesh control as an enumerated option with three
 * values: inherit from the parent, custom, or disabled. The nested enum carries a numeric value
 * and a localized display name for each choice. The class reports a fixed order weight through
 * OrderableMeshControl.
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
 * This class provides the options to specify proximity option 
 * for parts edge proximity.
 * 
 */
@StarBean(display = "Edge Proximity", hint = "Specify custom edge proximity")
public class PartsEdgeProximityOption extends EnumeratedOption<PartsEdgeProximityOption.Type> implements
  OrderableMeshControl
{
  public static enum Type implements Localizable, SerializableEnum
  {
    /**
    * Proximity inherited from the parent.
    */
    @StarField("Parent")
    DEFAULT(0),
    /**
     * Custom value.
     */
    @StarField("Custom")
    CUSTOM_VALUES(1),
    /**
     * Disables detection of proximity. 
     */
    @StarField("Disable")
    DISABLE(2);
    
    /**
     * Each constant looks up its localized display name once, keyed by its constant name, and
     * keeps it for getPresentationName.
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

  /**
  * Order weight.
  */
  public static final int ORDER = 23;
  
  /**
   * These deprecated integers hold the same numbers as the enum values: DEFAULT 0, CUSTOM_VALUES
   * 1, DISABLE 2.
   */
  @Deprecated public static final int DEFAULT = 0;
  @Deprecated public static final int CUSTOM_VALUES = 1;
  @Deprecated public static final int DISABLE = 2;
  
  public PartsEdgeProximityOption(ClientServerObjectKey key) 
  { 
    super(key);
  }
  
  @Override
  public int getOrder()
  {
    return ORDER;
  }
  
  /**
   * Overridden only to attach the display name and hint; the selected input comes unchanged from
   * the superclass.
   */
  @Override
  @StarBeanProperty(display="Proximity",
      hint="Specify custom edge proximity"
      )
  public EnumeratedOptionInput<Type> getSelectedInput()
  {
    return super.getSelectedInput();
  }
  
}
