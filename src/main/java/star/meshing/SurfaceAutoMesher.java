package star.meshing;

import star.base.neo.ClientServerObjectKey;

/**
 * A class describing surface automesher settings.
 */
public class SurfaceAutoMesher extends AutoMesher {
   /**
    * Constructor
    * @param key the key
    */
   public SurfaceAutoMesher (ClientServerObjectKey key) {
      super(key);
   }


   @Override
   public MesherBase.MesherType getMesherType () {
      // Identifies this automesher as the surface mesher type.
      return MesherBase.MesherType.SURFACE_MESHER;
   }

}
