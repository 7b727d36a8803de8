/*
 * Declares the pierced-faces field function, a primitive field function for faces that intersect
 * another face in the same surface; its behaviour comes from PrimitiveFieldFunction.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.PrimitiveFieldFunction;
import star.locale.annotation.StarBean;

@StarBean(
    display = "Pierced Faces",
    hint = "Faces pierced (intersecting with) another face in the surface")
public class PiercedFacesFieldFunction extends PrimitiveFieldFunction {
  public PiercedFacesFieldFunction(ClientServerObjectKey key) {
    super(key);
  } // constructor
} // class PiercedFacesFieldFunction
