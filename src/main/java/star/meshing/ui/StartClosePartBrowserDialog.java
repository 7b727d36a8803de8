/*
 * Opens a dialog that lets the user confirm a set of parts and then starts the part/part contact
 * browser on them. The panel is built once, using the simulation of the first given part, with a
 * selector that starts with the given parts selected. onApply resolves the selection into parts,
 * starts the browser through the simulation's first part representation, and shows it in a newly
 * created scene whose widget panel offers Apply and Close.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;

import star.common.FilterModel;
import star.common.Simulation;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.ClosePartBrowser;
import star.meshing.MeshPart;
import star.meshing.PartRepresentation;
import star.vis.Scene;

@StarDialog(title="Part/Part Contact Browser Options")
public class StartClosePartBrowserDialog extends OkCancelSimulationDialog
{
  public StartClosePartBrowserDialog(Collection <MeshPart> parts)
  {
    super();
    // A new list is made from the given parts; createPanel reads its first entry, so at least one
    // part is required.
    _parts = new ArrayList(parts); 
  }
    
  protected SimulationPanel createPanel()
  {
    if (_panel == null)
    {
      // The panel is created once and reused on later calls.
      _panel = new Panel(_parts.get(0).getSimulation());
    }
    return _panel;
  }

  private class Panel extends SimpleSimulationPanel
  {
    public Panel(Simulation sim)
    {
      _sim = sim;
      SelectorDescriptor descriptor = new SelectorDescriptor.Builder(_sim, FilterModel.GeometryPartsFilterModel).
              selected(_parts).build();
      _partsSelector = new ObjectSelector(descriptor);
      setLayout(new BorderLayout(0, 12));
      add(_partsSelector, BorderLayout.CENTER);
    }
    
    public void onApply()
    {
      // Uses the first PartRepresentation held by the representation manager.
      PartRepresentation rep = (PartRepresentation) _sim.getRepresentationManager().getObjectsOf(PartRepresentation.class).firstElement();
      java.util.List <MeshPart> parts = SelectorUtils.createObjects(_sim, _partsSelector.getSelected());
      ClosePartBrowser browser = rep.startClosePartBrowser(parts);
      // A new scene is created each time Apply runs.
      Scene scene = _sim.getSceneManager().createScene(SCENE_NAME);
      scene.initialize();
      // The panel is bound to the scene before activation, so the scene's widget panel has content
      // to show.
      ClosePartBrowserPanel panel = new ClosePartBrowserPanel(browser);
      panel.setScene(scene);
      scene.activate();
      scene.setWidgetPanelToApplyClose();
      scene.showWidgetPanel();
    }
    
    private ObjectSelector _partsSelector = null;
    private Simulation     _sim = null;
  }
  
  /**
   * The constructor replaces this empty list with a list of the given parts.
   */
  ArrayList <MeshPart> _parts = new ArrayList <MeshPart>();
  @StarField("Part/Part Contact Browser")
  private static final String SCENE_NAME = Localizer.getField("SCENE_NAME");
  private Panel               _panel = null;
}
