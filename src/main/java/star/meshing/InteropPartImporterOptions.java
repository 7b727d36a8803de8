/*
 * Stores two CAD import sewing settings as plain named properties of this object: a tolerance
 * value and a multi-pass sewing flag.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Sewing Tolerance", hint = "Options for sewing when importing a CAD file to a part.")
public class InteropPartImporterOptions extends ClientServerObject
{

  public InteropPartImporterOptions(ClientServerObjectKey key)
  {
    super(key);
  }

  @StarBeanProperty(display = "Sewing Tolerance", hint = "Gaps that exist between each sheet are sewn together based on the supplied sewing tolerance value.")
  public double getSewingTolerance()
  {
    // Reads the stored property named SewingTolerance, the same key the setter writes, so the two
    // must stay in step.
    return getDouble("SewingTolerance");
  }

  public void setSewingTolerance(double tol)
  {
    set("SewingTolerance", tol);
  }

  @StarBeanProperty(display = "Multi-Pass Sewing", hint = "Enable this option to sew together gaps that exist between each sheet, based on the sewing tolerance," +
    " before and after importing the geometry.")
  public boolean getMultiPassSewing()
  {
    // Reads the stored property named MultiPassSewing, the same key the setter writes.
    return getBoolean("MultiPassSewing");
  }

  public void setMultiPassSewing(boolean multiPassSewing)
  {
    set("MultiPassSewing", multiPassSewing);
  }

}
