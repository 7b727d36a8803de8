/*
 * Client proxy for a mesher, with a type classification enum and accessors for its server-side
 * short name and dirty flag. Operation and type return null and UNKNOWN at this level. Mesher
 * order is never cached; each call asks the server synchronously.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;

@StarBean(display = "Mesher", hint = "Meshers for generating a mesh")
public class MesherBase extends ClientServerObject {

  public static enum MesherType {
    SURFACE_MESHER,
    VOLUME_MESHER,
    SURFACE_WRAPPER,
    GAS_TURBINE,
    UNKNOWN;
  }

  public MesherBase(ClientServerObjectKey key) {
    super(key);
  }

  public MeshOperation getOperation() {
    return null;
  }

  public MesherBase.MesherType getMesherType() {
    return MesherType.UNKNOWN;
  }

  public String getShortName() {
    return this.getString("ShortName");
  }

  public boolean getIsDirty() {
    return this.getBoolean("IsDirty");
  }

  public int getMesherOrder() {
    NeoProperty args = new NeoProperty();
    args.put("Mesher", this);
    // Blocks on the server on every call and reads the integer reply under "MesherOrder".
    NeoProperty response = this.executeAndWait("GetMesherOrder", args);
    return response.getInt("MesherOrder");
  }
}
