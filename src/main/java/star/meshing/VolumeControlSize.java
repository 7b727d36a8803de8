package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

/**
 * Manages the size specification of a local custom (i.e. custom sources) volume control.
 */
@StarBean(display = "Custom Size", hint = "Refinement size")
public class VolumeControlSize extends PartsRelativeOrAbsoluteSize implements OrderableMeshControl {

  /**
   * Every instance returns this same value, so it never orders two custom size controls against
   * each other.
   */
  private static final int ORDER = 5;

  /**
   *  Constructor.
   *
   * @param key The ClientServerObjectKey for this PartsRelativeOrAbsoluteSize.
   */
  public VolumeControlSize(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Get the order in which this operation appears within our parent.
   * That is, if it is a user object, the order of the children. This
   * distinction is important for proper user object relative referencing
   * between properties of children.
   *
   * Custom volume controls (i.e. uder VolumeSourcesManager) cannot reference
   * each other. So we simply assign an arbitrary value.
   */
  public int getOrder()
  {
    return ORDER;
  }
}
