/*
 * Deprecated filter that tests mesh parts by manifold state against an integer mode held in the
 * "NonManifoldPartFilterMode" property.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ClientServerObjectFilter;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@Deprecated
@StarBean(display = "Manifold/Non-Manifold Part Filter", hint = "A Manifold/Non-Manifold Part Filter")
public class NonManifoldPartClientServerObjectFilter extends ClientServerObjectFilter {

  private static final String NON_MANIFOLD_PART_FILTER_MODE = "NonManifoldPartFilterMode";

  public NonManifoldPartClientServerObjectFilter(ClientServerObjectKey key) {
    super(key);
  }

  @StarBeanProperty(display = "Include Parts That Are", hint = "Filter mode")
  public int getFilterMode() {
    return getInt(NON_MANIFOLD_PART_FILTER_MODE);
  }

  public void setFilterMode(int v) {
    set(NON_MANIFOLD_PART_FILTER_MODE, v);
  }

  @Override
  protected boolean filterObjectSpecific(ClientServerObject obj) {
    // Mode 0 returns true for non-manifold mesh parts and mode 1 for manifold ones. Any other mode
    // value, and any object that is not a MeshPart, gives false. For example, a manifold part
    // under mode 0 returns false.
    if (obj instanceof MeshPart &&
        ((getFilterMode() == 0 && !(((MeshPart) obj).isManifold())) ||
        (getFilterMode() == 1 && ((MeshPart) obj).isManifold()))) {
      return true;
    }
    return false;
  }

}
