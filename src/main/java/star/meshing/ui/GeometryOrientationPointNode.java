/*
 * Presents a geometry orientation point as a tree node. Building the node also registers a
 * highlight handler with the point's simulation, so that selecting the node can highlight the
 * point in scenes. Its menu offers editing in a scene, customizing, copy and paste.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.actions.CopyAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.ui.ClientServerObjectNode;
import star.common.Simulation;
import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.GeometryOrientationPoint;
import star.meshing.actions.EditGeometryOrientationPointInSceneAction;

public class GeometryOrientationPointNode extends ClientServerObjectNode 
{
  private GeometryOrientationPoint _point;
  
  public GeometryOrientationPointNode(GeometryOrientationPoint aPoint) throws IntrospectionException 
  {
    super(aPoint);
    _point = aPoint;
    
    Simulation sim = aPoint.getSimulation();
    // A point with no simulation gets no handler; every node built for a point that has one
    // registers a fresh handler.
    if (sim != null)
    {
      sim.getSceneManager().getHighlightManager().registerNodeHighlightItemHandler(
                    new GeometryOrientationPointHighlightItemHandler());
    }
  }
  
  public GeometryOrientationPoint getPoint()
  {
    return _point;
  }
  
  protected SystemAction[] createActions() 
  {
    // The null entry becomes a menu separator between the editing actions and copy and paste.
    return new SystemAction[] 
    {SystemAction.get(EditGeometryOrientationPointInSceneAction.class), 
     SystemAction.get(SimulationCustomizeAction.class),
     null, 
     SystemAction.get(CopyAction.class), 
     SystemAction.get(PasteAction.class)};
  }
}
