/*
 * Proxy representation whose target is read from the child object named Representation. The setter
 * does nothing, so callers cannot redirect the proxy, and renaming is refused.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.ProxyRepresentation;
import star.common.Representation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Latest Surface Mesh or Volume Mesh", hint = "A proxy representation that refers to the latest surface mesh or volume mesh representation")
public class LatestMeshProxyRepresentation extends ProxyRepresentation
{
  public LatestMeshProxyRepresentation(ClientServerObjectKey key)
  {
    super(key);
  }

  @StarBeanProperty(display = "Representation", hint = "Real Representation", readOnly = true)
  public Representation getRepresentation()
  {
    return (Representation) getClientServerObject("Representation");
  }

  public void setRepresentation(Representation rep)
  {
    // Intentionally empty: this proxy always refers to the latest representation.
  }

  /**
   * Returning false keeps the proxy's name fixed.
   */
  public boolean canRename()
  {
    return false;
  }

}
