/*
 * One server-side flag, "ImportCad", saying whether CAD is imported from a JT file when a JT
 * assembly is replaced; the getter and setter share that key.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "JT Import", hint = "Options for importing CAD from a JT file.")
public class ReplaceJtAssemblyCadOption extends ClientServerObject {

  public ReplaceJtAssemblyCadOption(ClientServerObjectKey key) {
    super(key);
  }

  @StarBeanProperty(display = "Import CAD", hint = "Import CAD from a JT file.")
  public boolean getImportCad() {
    return getBoolean("ImportCad");
  }

  public void setImportCad(boolean importCad) {
    set("ImportCad", importCad);
  }
  
}
