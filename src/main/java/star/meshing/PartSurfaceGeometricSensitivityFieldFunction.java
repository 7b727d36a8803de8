package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

/**
 * The geometric sensitivity field function provides the sensitivity of the geometric position
 * of part surfaces with respect to upstream parameters.
 */
@StarBean(display = "Geometric Sensitivity", hint = "Sensitivity of geometric position with respect to upstream parameters")
public class PartSurfaceGeometricSensitivityFieldFunction extends PartSurfaceFieldFunction
{
  /**
   * Has no properties of its own. All data comes from the server object behind the key.
   */
  public PartSurfaceGeometricSensitivityFieldFunction(ClientServerObjectKey key)
  {
    super(key);
  }
}
