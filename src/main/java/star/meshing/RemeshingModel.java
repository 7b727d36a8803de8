/*
 * Airgap remeshing model that adds only its display name and hint; the operations list and its
 * journaling come from RemeshingModelBase.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

@StarBean(display = "Airgap Remeshing",
          hint = "Allow for remeshing of airgap portion of the domain at every timestep.")
public class RemeshingModel extends RemeshingModelBase {

  /**
   * Creates a new Airgap Remeshing
   *
   * @param key
   */
  public RemeshingModel(ClientServerObjectKey key) {
    super(key);
  }

}
