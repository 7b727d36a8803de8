/*
 * Tree node for the latest surface and volume mesh description source that returns an empty action
 * array, so it offers no actions of its own; the protected constructor also hands a manager object
 * to the superclass.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.util.actions.SystemAction;

import star.base.neo.ClientServerObject;
import star.meshing.LatestSurfaceVolumeMeshDescriptionSource;

public class LatestSurfaceVolumeMeshDescriptionSourceNode extends MeshPartDescriptionSourceNode {
   public LatestSurfaceVolumeMeshDescriptionSourceNode(LatestSurfaceVolumeMeshDescriptionSource src) throws IntrospectionException {
      super(src);
   }

   protected SystemAction[] createActions() {
      return new SystemAction[0];
   }

   protected LatestSurfaceVolumeMeshDescriptionSourceNode(LatestSurfaceVolumeMeshDescriptionSource src, ClientServerObject manager) throws IntrospectionException {
      super(src, manager);
   }
}
