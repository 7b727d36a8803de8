/*
 * A shell variant of the automated mesh operation: isShellOperation returns true, and the
 * overridden local meshing getter only defers to the base class.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display="Automated Mesh (Shell) Operation",
    hint="An automated operation to generate a shell solver mesh")
public class AutoMeshOperationShell extends AutoMeshOperation
{
  public AutoMeshOperationShell(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public boolean getLocalSurfaceMeshing()
  {
    return super.getLocalSurfaceMeshing();
  }

  public boolean isShellOperation()
  {
    return true;
  }
}
