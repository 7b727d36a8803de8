/*
 * Part-surface proxy that cannot be renamed and keeps its visibility in a "Visibility" property.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.PartSurfaceProxy;
import star.locale.annotation.StarBean;

@StarBean(display = "PartBaffleContactSurface", hint = "",
visualId = "baffleContactRightIcon")
public class PartBaffleContactSurface extends PartSurfaceProxy {

  public PartBaffleContactSurface(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * This method is overridden to make this object unrenamable.
   * @return always returns false
   */
  public boolean canRename() {
    return false;
  }

  public boolean isVisible() {
    return getBoolean("Visibility");
  }

  public void setVisibility(boolean val) {
    set("Visibility", val);
    // The change event fires only after the value is stored, so listeners that call isVisible read
    // the new value.
    firePropertyChange("Visibility");
  }
}
