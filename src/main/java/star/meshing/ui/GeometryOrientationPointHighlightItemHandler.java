/*
 * Turns selected tree nodes into highlight entries for geometry orientation points. Each node that
 * wraps such a point adds one tuple pairing the point with whether that node already has a
 * displayer. Every other node is skipped, and the caller's collection is filled in place rather
 * than returned.
 */
package star.meshing.ui;

import java.util.Collection;

import org.openide.nodes.Node;

import star.base.neo.ClientServerObject;
import star.coremodule.StarBeanNode;
import star.meshing.GeometryOrientationPoint;
import star.vis.NodeHighlightItemHandler;
import star.vis.NodeHighlightUtils;
import star.vis.SinglePositionHighlightItemHandler;

public class GeometryOrientationPointHighlightItemHandler
  extends SinglePositionHighlightItemHandler
{
  protected void getObjectsAndDisplayersForNodes(Node[] nodes,
                                                 Collection<NodeHighlightItemHandler.ObjectDisplayerTuple> objectsAndDisplayers)
  {
    for (Node node : nodes)
    {
      if (node instanceof StarBeanNode)
      {
        Object obj = ((StarBeanNode)node).getObject();
        if (obj instanceof GeometryOrientationPoint)
        {
          // The point is cast to ClientServerObject for the tuple, and hasDisplayerForNode
          // supplies the tuple's second value for this same node.
          objectsAndDisplayers.add(new NodeHighlightItemHandler.ObjectDisplayerTuple((ClientServerObject)obj, 
                                                            NodeHighlightUtils.hasDisplayerForNode(node)));
        }
      }
    }
  }
}
