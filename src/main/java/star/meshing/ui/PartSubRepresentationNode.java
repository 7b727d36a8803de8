/*
 * Node for a part sub-representation whose menu holds only copy and paste and which can never be
 * deleted.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.actions.CopyAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;

import star.common.ui.RepresentationNode;
import star.meshing.PartSubRepresentation;

/**
 * Node for PartSubRepresentations
 */
public class PartSubRepresentationNode extends RepresentationNode {
  
  private PartSubRepresentation _rep;
  
  public PartSubRepresentationNode( PartSubRepresentation rep )
      throws IntrospectionException {
    super( rep, rep );
    
    _rep = rep;
  }
  
  /**
   * Replaces the base menu with just these two actions.
   */
  @Override
  protected SystemAction[] createActions() {    
    return new SystemAction[] { 
        SystemAction.get( CopyAction.class ),
        SystemAction.get( PasteAction.class )
    };
  }




  /**
   * Always false, so delete is never allowed for this node.
   */
  public boolean canDestroy() {
    return false;
  }
}
