/*
 * Node for a part representation that can be deleted only while the simulation has no geometry
 * parts.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.common.GeometryPartManager;
import star.common.ui.RepresentationNode;
import star.meshing.PartRepresentation;

/**
 * Node for PartRepresentations
 */
public class PartRepresentationNode extends RepresentationNode {
  
  private PartRepresentation _rep;
  
  public PartRepresentationNode( PartRepresentation rep )
      throws IntrospectionException {
    super( rep, rep );
    
    _rep = rep;
  }
  
  public boolean canDestroy() {
    // The part manager is looked up through the simulation on each call, so the answer follows the
    // parts that exist now.
    GeometryPartManager gpm = _rep.getSimulation().getGeometryPartManager();
    return gpm.isEmpty();
  }

}
