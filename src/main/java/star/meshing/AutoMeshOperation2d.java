/*
 * A 2D variant of the automated mesh operation: is2dOperation returns true, and the overridden
 * local meshing getter only defers to the base class.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display="Automated Mesh (2D) Operation",
    hint="An automated operation to generate a 2D solver mesh")
public class AutoMeshOperation2d extends AutoMeshOperation
{
  public AutoMeshOperation2d(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public boolean getLocalSurfaceMeshing()
  {
    return super.getLocalSurfaceMeshing();
  }

  public boolean is2dOperation()
  {
    return true;
  }
}
