/*
 * Defines a local meshing extent given by surfaces. It exposes its local meshing objects as a
 * selector input and always reports itself as empty.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.ManagerWithFilterModel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Surface Local Meshing Extent",
          hint = "Definition of the extent of local meshing",
          visualId = "SurfaceLocalMeshExtentIcon")
public class SurfaceLocalMeshingExtent extends LocalMeshingExtent {

   /**
    * Construct.
    *
    * @param key the object key.
    */
   public SurfaceLocalMeshingExtent(ClientServerObjectKey key) {
      super(key);
   }

   /**
    * Always reports this object as empty.
    * @return true
    */
   public boolean isEmpty() {
      // Returns true whatever surfaces are selected.
      return true;
   }

   @StarBeanProperty(display = "Surfaces",
                     hint = "Surfaces defining extent of local meshing",
                     link = "LocalMeshingObjects")
   public DynamicQuerySelectorInput getLocalMeshingObjectsInput() {
      // A new input is built on each call. The local meshing objects must be a
      // ManagerWithFilterModel, or the cast throws.
      return new DynamicQuerySelectorInput((ManagerWithFilterModel) getLocalMeshingObjects());
   }
}
