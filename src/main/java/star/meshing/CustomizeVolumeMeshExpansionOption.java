package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * An option that enables the CustomizeVolumeMeshExpansion bean properties.
 */
@StarBean(display = "Customize Tet/Poly Expansion",
          hint = "Specify custom tet/poly expansion rate and maximum cell size",
          visualId = "BoundaryConditionNodeIcon")
public class CustomizeVolumeMeshExpansionOption extends ClientServerObject
{
  /**
   * Property key shared by the setter and the getter. Changing it only here would make the two
   * disagree on which flag they touch.
   */
  public static final String ENABLED_TAG = "CustomizeVolumeMeshExpansionOption";

  /**
   * Describes the customize tet/poly expansion option.
   *
   * @param key the client server object key
   */
  public CustomizeVolumeMeshExpansionOption(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Writes the flag that getCustomizeVolumeMeshExpansionOption reads back under the same
   * ENABLED_TAG key.
   */
  public void setCustomizeVolumeMeshExpansionOption(final boolean newValue)
  {
    set(ENABLED_TAG, newValue);
  }

  /**
   * 
   * @return whether custom tet/poly expansion is enabled.
   * @annotation.enumValues "Enabled"
   *                        "Disabled"
   */
  @StarBeanProperty(editor = EnableDisableEditor.class,
                    display = "Customize Tet/Poly Expansion",
                    hint = "Specify custom tet/poly expansion rate and maximum cell size")
  public boolean getCustomizeVolumeMeshExpansionOption()
  {
    return getBoolean(ENABLED_TAG);
  }
}
