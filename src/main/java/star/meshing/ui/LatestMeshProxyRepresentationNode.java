/*
 * Tree node for the latest-mesh proxy representation that offers only copy and paste and refuses
 * both rename and delete, so it can be neither renamed nor removed.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.actions.CopyAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;

import star.common.ui.ProxyRepresentationNode;
import star.meshing.LatestMeshProxyRepresentation;

public class LatestMeshProxyRepresentationNode extends ProxyRepresentationNode {
   public LatestMeshProxyRepresentationNode(LatestMeshProxyRepresentation rep) throws IntrospectionException {
      super(rep);
   }

   protected SystemAction[] createActions() {
      return new SystemAction[]{SystemAction.get(CopyAction.class), SystemAction.get(PasteAction.class)};
   }

   public boolean canRename() {
      return false;
   }

   public boolean canDestroy() {
      return false;
   }
}
