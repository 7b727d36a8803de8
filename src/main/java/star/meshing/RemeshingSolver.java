/*
 * Solver for remeshing whose only setting is the verbosity of the mesh operations run during its
 * iterations, stored on the server under one tag.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.Solver;
import star.common.Verbosity;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Remeshing", hint = "Remeshing solver")
public class RemeshingSolver extends Solver {
  
  /**
   * Key shared by the getter and the setter, so both address the same stored enum.
   */
  private static final String VERBOSITY_TAG = "Verbosity";

  /**
   * Creates a new Remeshing Solver
   *
   * @param key
   */
  public RemeshingSolver(ClientServerObjectKey key) {
    super(key);
  }
  
  @StarBeanProperty(display = "Verbosity", hint = "Verbosity level of mesh operations executed during solver iteration.")
  public Verbosity getVerbosity() {
    return getEnum(VERBOSITY_TAG, Verbosity.class);
  }
  
  public void setVerbosity(Verbosity v) {
    set(VERBOSITY_TAG, v);
  }

}
