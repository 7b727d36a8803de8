/*
 * Provides the surface-mesher variant of the mesher part description source, adding only a
 * constructor.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;

public class SurfaceMesherPartDescriptionSource extends MesherPartDescriptionSource {

   public SurfaceMesherPartDescriptionSource(ClientServerObjectKey key) {
      super(key);
   }
}
