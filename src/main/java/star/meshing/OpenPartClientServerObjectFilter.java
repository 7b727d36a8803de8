/*
 * Deprecated filter that tests mesh parts by whether they are closed, against an integer mode held
 * in the "OpenPartFilterMode" property.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ClientServerObjectFilter;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@Deprecated
@StarBean(display = "Open/Closed Part Filter", hint = "An Open/Closed Part Filter")
public class OpenPartClientServerObjectFilter extends ClientServerObjectFilter {

  private static final String OPEN_PART_FILTER_MODE = "OpenPartFilterMode";

  public OpenPartClientServerObjectFilter(ClientServerObjectKey key) {
    super(key);
  }

  @StarBeanProperty(display = "Include Parts That Are", hint = "Filter mode")
  public int getFilterMode() {
    return getInt(OPEN_PART_FILTER_MODE);
  }

  public void setFilterMode(int v) {
    set(OPEN_PART_FILTER_MODE, v);
  }

  @Override
  protected boolean filterObjectSpecific(ClientServerObject obj) {
    // Mode 0 returns true for open mesh parts and mode 1 for closed ones. Other modes and
    // non-MeshPart objects give false. For example, a closed part under mode 1 returns true.
    if (obj instanceof MeshPart &&
        ((getFilterMode() == 0 && !(((MeshPart) obj).isClosed())) ||
        (getFilterMode() == 1 && ((MeshPart) obj).isClosed()))) {
      return true;
    }
    return false;
  }

}
