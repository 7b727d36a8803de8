/*
 * Abstract surface-mesh description source whose subclasses must supply a hierarchical
 * presentation name.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;

public abstract class MeshPartBasicDescriptionSource extends MeshPartDescriptionSource {

   public MeshPartBasicDescriptionSource(ClientServerObjectKey key) {
      super(key);
   }

   public abstract String getHierarchicalPresentationName();

   @Override
   public boolean describesSurfaceMeshes() {
     return true;
   }
}
