/*
 * Mesh control holding one server-side flag, "RemeshIntersectionCurve", for remeshing faces around
 * the intersection curve after a boolean. It reports a fixed order through OrderableMeshControl.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Remesh Intersection Curve",
          hint = "Remesh faces around intersection curve after boolean.")
public class RemeshIntersectionCurveOption extends ClientServerObject
  implements OrderableMeshControl {

  /**
   * Order returned by getOrder, lower than the 60 used by the remesh-after-imprint control.
   */
  public static final int ORDER = 10;

  /**
   * C'tor.
   */
  public RemeshIntersectionCurveOption(ClientServerObjectKey key) {
    super(key);
  }

  @StarBeanProperty(display = "Remesh Intersection Curve",
                    hint = "Remesh faces around intersection curve after boolean.")
  public boolean getRemeshIntersectionCurve() {
    return getBoolean("RemeshIntersectionCurve");
  }

  /**
   * Stores the flag under the same key that getRemeshIntersectionCurve reads.
   */
  public void setRemeshIntersectionCurve(boolean newValue) {
    set("RemeshIntersectionCurve", newValue);
  }

  @Override
  public int getOrder() {
    return ORDER;
  }
}
