package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

/**
 *  Represents base or parent control object for all volumetric controls.
 */
public abstract class VolumeControlBase extends ClientServerObject implements OrderableMeshControl {

  /**
   * The stored key name differs from the constant name; the getter and setter share this key.
   */
  public static final String ENABLED_TAG = "VolumeControlBaseSizeOption";

  /**
   * Constructor for StarLink framework.
   */
  public VolumeControlBase(ClientServerObjectKey key)
  {
    super(key);
  }


  /**
   * Get the order in which this operation appears within our parent.
   * That is, if it is a user object, the order of the children. This
   * distinction is important for proper user object relative referencing
   * between properties of children.
   *
   * All VolumeControlBase children have a positve order which can be
   * used by the VolumeSourcesManager to sort elements into proper
   * orders.
   */
  public abstract int getOrder();

  /**
   *  The property is public to allow determination of which Volume control users want
   *  for legacy macro support. The name is still busy and information should
   *  be taken directly from the properties Manager.
   *
   * @param newValue newValue
   */
  public void setVolumeControlBaseSizeOption(boolean newValue)
  {
    set(ENABLED_TAG, newValue);
  }

  /**
   *  For indicating the Volume Control selected by user for legacy macro support.
   */
  public boolean getVolumeControlBaseSizeOption()
  {
    return getBoolean(ENABLED_TAG);
  }

}
