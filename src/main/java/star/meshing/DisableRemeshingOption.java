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
 * 
 * A control to enable/disable surface remeshing.
 * 
 */
@StarBean(display = "Surface Remeshing",
          hint = "Allows to disable remeshing on surfaces or re-enable " + "remeshing if it is disabled in another control.")
public class DisableRemeshingOption extends EnumeratedOption<DisableRemeshingOption.Type> implements OrderableMeshControl
{
  /**
   * The order of the control.
   */
  public static final int ORDER = 28;

  /**
   * Values describing the remeshing options
   * 
   * @deprecated use {@link Type} type instead.
   */
  @Deprecated
  public static final int PARENT = 0, DISABLE = 1, ENABLE = 2;

  /**
   * Enum describing the surface remeshing modes.
   */
  public enum Type implements Localizable, SerializableEnum
  {
    //@formatter:off
    /** Parent */
    @StarField("Parent") PARENT(0), 

    /** Disable */
    @StarField("Disable") DISABLE(1), 

    /** Enable */
    @StarField("Enable") ENABLE(2);
    
    //@formatter:on

    private final int _value;
    private final String _presentationName;

    /**
     * Constructor
     * 
     * @param value
     *          the value associated with this enumeration
     */
    private Type(int value)
    {
      // The integer is the serialized form, so PARENT=0, DISABLE=1 and ENABLE=2 must stay as
      // numbered. The deprecated int constants mirror them.
      this._value = value;
      this._presentationName = Localizer.getField(name());
    }

    /**
     * @return the value associated with this enumeration
     */
    public int getValue()
    {
      return _value;
    }

    /**
     * @return the presentation name of this enumeration for use in display
     */
    @Override
    public String getPresentationName()
    {
      return _presentationName;
    }
  }

  /**
   * Constructs a new {@code DisableRemeshingOption} object.
   * 
   * @param key
   *          the ClientServerObjectKey object.
   */
  public DisableRemeshingOption(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public int getOrder()
  {
    // Position of this control among orderable mesh controls; CylinderShapeInflationControl uses
    // 10.
    return ORDER;
  }

  /**
   * Gets enum bean field that holds the parent or local remeshing mode.
   * 
   * @return enum selection for remeshing.
   */
  @StarBeanProperty(display = "Surface Remeshing",
                    hint = "Disable remeshing on these surfaces.")
  public EnumeratedOptionInput<Type> getSelectedInput()
  {
    // Overridden only to attach the bean display and hint; the value comes unchanged from
    // EnumeratedOption.
    return super.getSelectedInput();
  }
}
