/*
 * Mesh control that stores a layer count in the "NumLayers" property. It ranks at order 5 among
 * orderable mesh controls and refuses counts below one.
 */
package star.meshing;

import star.annotation.StarBeanBounded;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.UserException;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Number of Layers", hint = "Number of Layers in the volume mesh for a given part.")
public class NumberOfLayers extends ClientServerObject implements OrderableMeshControl {

  /**
   * Fixed rank returned by getOrder, used to place this control among the other orderable mesh
   * controls.
   */
  private static final int ORDER = 5;

  @StarField("Number of Layers must be greater than 0")
  private static final String INVALID_NUMLAYERS = Localizer.getField("INVALID_NUMLAYERS");

  public NumberOfLayers(ClientServerObjectKey key) {
    super(key);
  }

  @Override
  public int getOrder() {
    return ORDER;
  }

  public void setNumLayers(int newValue) {
    // Zero and negative counts are rejected with a localized UserException before anything is
    // stored, so the property keeps its previous value. This matches the min = 1 bound on the
    // getter.
    if (newValue < 1) {
      throw new UserException(INVALID_NUMLAYERS);
    }
    set("NumLayers", newValue);
  }

  @StarBeanProperty(display = "Number of Layers", hint = "Specifies Number of Layers in the volume mesh for a given part.")
  @StarBeanBounded(min = 1)
  public int getNumLayers() {
    return getInt("NumLayers");
  }
}
