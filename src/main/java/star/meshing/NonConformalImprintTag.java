/*
 * Internal tag subclass that adds nothing beyond its key-taking constructor.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.InternalTag;

public class NonConformalImprintTag extends InternalTag {

  public NonConformalImprintTag(ClientServerObjectKey key) {
    super(key);
  }
}
