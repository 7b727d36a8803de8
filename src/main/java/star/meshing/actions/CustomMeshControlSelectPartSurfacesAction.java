/*
 * Lets the user pick part surfaces for a surface custom mesh control by opening a selection panel
 * in the current scene. performAction takes the control and its tree node from the action's lookup
 * and collects the leaf parts of the control's geometry objects. It then runs a simulation-locked
 * operation that builds the panel, attaches it to the scene and refreshes it. Later, on the event
 * dispatch thread, the operation switches the scene's panel to apply/close mode and shows it. The
 * action can be enabled only while the selected scene belongs to the looked-up node's simulation
 * and no part is being edited.
 */
package star.meshing.actions;

import java.util.Collection;

import org.openide.nodes.Node;

import star.common.GeometryObjectGroup;
import star.common.GeometryPart;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.SurfaceCustomMeshControl;
import star.meshing.ui.CustomMeshControlSelectPartSurfacesPanel;
import star.vis.EdtUtils;
import star.vis.Scene;
import star.vis.VisRegistry;

@StarAction(display = "Select Part Surfaces...")
public class CustomMeshControlSelectPartSurfacesAction extends ActiveSimulationAction
{
  /**
   * Localized message looked up by key through Localizer; the annotation carries its text.
   */
  @StarField("The current scene must contain atleast one Part Surface belonging to the Parts being meshed")
    private static final String INCORRECT_PARTS_IN_SCENE = Localizer.getField("INCORRECT_PARTS_IN_SCENE");

  public void performAction()
  {     
    // The cast assumes the action's context holds a SurfaceCustomMeshControl.
    SurfaceCustomMeshControl control = (SurfaceCustomMeshControl) lookupObject(SurfaceCustomMeshControl.class);    
    Node n = (Node) lookupObject(Node.class);
    GeometryObjectGroup parts = null;
    /*
     * the parts are the parts on which the control is defined
     */
    parts = control.getGeometryObjects();    
    // Only the leaf parts of the control's geometry group are handed on, so the panel works on
    // individual parts rather than on groups.
    new StartPartSurfaceSelectionOperation(parts.getLeafParts(), control, getSimulationProcessObject(), n).execute(); 
  } 
    
  @StarOperation(title = "Select Part Surfaces")
  private class StartPartSurfaceSelectionOperation extends SimulationLockOperation
  {
    private Collection<GeometryPart> _parts = null;
    private SurfaceCustomMeshControl _control = null;
    private Node _node = null;

    public StartPartSurfaceSelectionOperation(Collection<GeometryPart> parts, SurfaceCustomMeshControl control, SimulationProcessObject simDataObj, Node n)
    {
      super(simDataObj);
      _control = control;
      _parts = parts;
      _node = n;
    }
    
    @Override
    protected void performAction()
    {
      // The scene is resolved again here, at execution time, with the same rules as setEnabled.
      final Scene scene = getCurrentScene();
      CustomMeshControlSelectPartSurfacesPanel panel =  new CustomMeshControlSelectPartSurfacesPanel(_parts, _control, _node);
      scene.setWidgetPanel(panel);
      panel.setScene(scene);            
      panel.update(getSimulationProcessObject());

      // Switching to apply/close and showing the panel are deferred to the event dispatch thread,
      // after the panel has been set and updated inside the locked operation.
      EdtUtils.invokeLater(new Runnable()
      {
        public void run()
        {
          scene.setWidgetPanelToApplyClose();
          scene.showWidgetPanel();
        }
      });

    }

  }  

  /**
   * Returns the selected scene only when it belongs to the same simulation as the StarBeanNode in
   * the lookup; a missing scene, a missing node or another simulation gives null.
   */
  protected Scene getCurrentScene() 
  {
    StarBeanNode sbn = (StarBeanNode) lookupObject(StarBeanNode.class);
    Scene s = VisRegistry.getDefault().getSelectedScene();
    if (s != null && sbn != null && s.getSimulation() == sbn.getSimulation()) 
    {
      return s;
    } 
    else
    {
      return null;
    }
  }
     
  /**
   * Disabling always passes straight through; enabling is granted only when getCurrentScene finds
   * a matching scene that is not in part-editing mode.
   */
  public void setEnabled(boolean v)
  {
    if (!v)
    {
      super.setEnabled(v);
    }
    else
    {
      Scene scene = getCurrentScene();      
      if (scene != null && !scene.isEditingPart())
        super.setEnabled(true);
      else
        super.setEnabled(false);
    }
  }  
}
