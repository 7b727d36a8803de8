/*
 * Stores one boolean under the "Remesh" key that says whether to remesh after zipping. It reports
 * order 60, the highest of the zip controls in this package, so ZipValuesManager's order sort puts
 * it last.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean
(
  display = "Remesh",
  hint = "Remesh after zipping to restore mesh quality."
)
public class ZipOperationRemesh extends ClientServerObject
  implements OrderableMeshControl
{

  public static final int ORDER = 60;

  public ZipOperationRemesh(ClientServerObjectKey key)
  {
    super(key);
  }

  public int getOrder()
  {
    return ORDER;
  }

  @StarBeanProperty
  (
    display = "Remesh After Zip",
    hint = "Remesh after zipping to restore mesh quality."
  )
  public boolean getRemesh()
  {
    return getBoolean("Remesh");
  }

  public void setRemesh(boolean val)
  {
    set("Remesh", val);
  }

}
