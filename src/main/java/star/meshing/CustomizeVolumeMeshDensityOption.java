package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * An option that enables the CustomizeVolumeMeshDensity bean properties.
 */
@StarBean(display = "Customize Tet/Poly Density",
          hint = "Specify custom tet/poly density",
          visualId = "BoundaryConditionNodeIcon")
public class CustomizeVolumeMeshDensityOption extends ClientServerObject
{
  /**
   * Property key shared by the setter and the getter, so both read and write the same server-side
   * flag. It is spelled the same as the class name.
   */
  public static final String ENABLED_TAG = "CustomizeVolumeMeshDensityOption";

  /**
   * Describes the customize tet/poly density option.
   *
   * @param key the client server object key
   */
  public CustomizeVolumeMeshDensityOption(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Stores the flag under ENABLED_TAG. The getter reads it back, and the EnableDisableEditor shows
   * it as Enabled or Disabled.
   */
  public void setCustomizeVolumeMeshDensityOption(final boolean newValue)
  {
    set(ENABLED_TAG, newValue);
  }

  /**
   * @annotation.enumValues "Enabled"
   *                        "Disabled"
   * @return whether custom tet/poly density is enabled.
   */
  @StarBeanProperty(editor = EnableDisableEditor.class,
                    display = "Customize Tet/Poly Density",
                    hint = "Specify custom tet/poly density")
  public boolean getCustomizeVolumeMeshDensityOption()
  {
    return getBoolean(ENABLED_TAG);
  }
}
