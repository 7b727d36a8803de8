/*
 * Highlight handler that scans the selected tree nodes and picks those whose bean wraps a
 * BaffleContactOrientationPoint. Each match is added together with a flag saying whether the node
 * has a displayer, so the single-position base handler can highlight the point.
 */
package star.meshing.ui;

import java.util.Collection;

import org.openide.nodes.Node;

import star.base.neo.ClientServerObject;
import star.coremodule.StarBeanNode;
import star.meshing.BaffleContactOrientationPoint;
import star.vis.NodeHighlightItemHandler;
import star.vis.NodeHighlightUtils;
import star.vis.SinglePositionHighlightItemHandler;

public class BaffleContactOrientationPointHighlightItemHandler
    extends SinglePositionHighlightItemHandler
{
  protected void getObjectsAndDisplayersForNodes(Node[] nodes,
      Collection<NodeHighlightItemHandler.ObjectDisplayerTuple> objectsAndDisplayers)
  {
    for (Node node : nodes)
    {
      if (node instanceof StarBeanNode)
      {
        Object obj = ((StarBeanNode) node).getObject();
        // Beans of any other type are skipped and add nothing to the collection.
        if (obj instanceof BaffleContactOrientationPoint)
        {
          objectsAndDisplayers.add(new NodeHighlightItemHandler.ObjectDisplayerTuple(
              (ClientServerObject) obj, NodeHighlightUtils.hasDisplayerForNode(node)));
        }
      }
    }
  }
}
