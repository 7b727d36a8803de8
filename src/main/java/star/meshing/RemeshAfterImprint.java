/*
 * Mesh control holding one server-side flag, "RemeshAfterImprint", which asks for a remesh after
 * imprinting to restore mesh quality. It reports a fixed order of 60 through OrderableMeshControl.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Remesh", hint = "Remesh after imprinting to restore mesh quality.")
public class RemeshAfterImprint extends ClientServerObject implements OrderableMeshControl {

  /**
   * Fixed order returned by getOrder; the remesh-intersection-curve control uses 10.
   */
  public static final int ORDER = 60;

  public RemeshAfterImprint(ClientServerObjectKey key) {
    super(key);
  }


  @Override
  public int getOrder() {
    return ORDER;
  }
  
  @StarBeanProperty(display = "Remesh After Imprint",
                    hint = "Remesh after imprinting to restore mesh quality.")
                public boolean getRemeshAfterImprint() {
                  return getBoolean("RemeshAfterImprint");
                }
                
                public void setRemeshAfterImprint(boolean val) {
                  set("RemeshAfterImprint", val);
                }

}
