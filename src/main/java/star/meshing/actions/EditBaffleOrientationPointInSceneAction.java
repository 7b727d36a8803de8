/*
 * Context-menu action that lets the user move a baffle orientation point by picking it in the
 * selected scene. setEnabled turns it on only when the lookup holds an orientation point whose
 * editor is not already showing, when there is a selected scene from the same simulation that is
 * not editing a part, and when the simulation has no SurfaceMeshWidget. performAction passes the
 * point and the scene to editLocationInScene on the Swing event thread.
 */
package star.meshing.actions;

import javax.swing.SwingUtilities;

import star.common.Simulation;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.BaffleContactOrientationPoint;
import star.meshing.SurfaceMeshWidget;
import star.vis.Scene;
import star.vis.VisRegistry;

@StarAction(display = "Edit Orientation Point in Current Scene")
public class EditBaffleOrientationPointInSceneAction
    extends ActiveSimulationAction
{
  public EditBaffleOrientationPointInSceneAction()
  {
  }

  /**
   * A disable request is passed straight through. An enable request is granted only if every check
   * below passes, so a single failing check keeps the action off.
   */
  @Override
  public void setEnabled(boolean flag)
  {
    if (!flag)
    {
      super.setEnabled(flag);
    }
    else
    {
      BaffleContactOrientationPoint point = lookupObject(
          BaffleContactOrientationPoint.class);
      boolean enable = false;
      if (point != null)
        enable = !point.isShowingEditor();

      if (enable)
      {
        Scene scene = getCurrentScene();
        if (scene != null)
          enable = !scene.isEditingPart();
        else
          enable = false;
      }

      if (enable)
      {
        // has() gives null when no SurfaceMeshWidget exists, so the action stays blocked while one
        // is present.
        Simulation sim = getSimulationProcessObject().getSimulation();
        enable = sim.has(SurfaceMeshWidget.class) == null;
      }

      super.setEnabled(enable);
    }
  }

  protected Scene getCurrentScene()
  {
    StarBeanNode beanNode = lookupObject(StarBeanNode.class);

    // The globally selected scene is returned only if it belongs to the same simulation as the
    // node in the lookup. A scene from another simulation yields null.
    Scene scene = VisRegistry.getDefault().getSelectedScene();
    if (scene != null && scene.getSimulation() == beanNode.getSimulation())
      return scene;

    return null;
  }

  public void performAction()
  {
    final BaffleContactOrientationPoint point = lookupObject(
        BaffleContactOrientationPoint.class);
    final Scene scene = getCurrentScene();
    if (scene != null)
    {
      // invokeLater queues the edit so that it runs on the Swing event thread.
      SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
          point.editLocationInScene(scene);
        }
      });
    }
  }
}
