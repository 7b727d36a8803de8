/*
 * Lets meshing operations report 2D or shell mode and hand back a reparented control by class.
 */
package star.meshing;

import star.base.neo.ClientServerObject;

public interface AutoMeshBase extends RegistersMeshControls
{
  public boolean is2dOperation();

  public boolean isShellOperation();

  <T extends ClientServerObject> T getReparentedControl(
    Class<T> aClass);
}
