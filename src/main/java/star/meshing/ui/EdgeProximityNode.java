/*
 * Shows an EdgeProximity object as a plain client-server node, passing it as both of the
 * superclass constructor's arguments.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.EdgeProximity;

///Node for EdgeProximity.
public class EdgeProximityNode
  extends ClientServerObjectNode
{


  public EdgeProximityNode(EdgeProximity aEdgeProximity) throws IntrospectionException
  {
    super(aEdgeProximity, aEdgeProximity);

  } // EdgeProximityNode

} // class EdgeProximityNode
