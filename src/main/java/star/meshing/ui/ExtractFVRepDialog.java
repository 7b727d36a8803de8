/*
 * Lets the user pick one mesh part description source and extracts a surface mesh for the given
 * mesh parts from it. On its first call, the panel's update builds an object selector and keeps
 * Apply enabled only while a source is selected. When OK is pressed, onOk hands over to the
 * panel's onApply. onApply turns the selection into a source object and passes it through execute
 * to ApplyOperation, which runs under the simulation lock.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.List;

import star.base.neo.CsoKeyProvider;
import star.common.FilterModel;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarOperation;
import star.meshing.MeshPart;
import star.meshing.MeshPartDescriptionSource;

/**
 * The ExtractFVRepDialog class creates a dialog which
 * extracts a surface mesh from the selected mesh parts.
 */
@StarDialog(title="Extract Surface Mesh")
public class ExtractFVRepDialog extends OkCancelSimulationDialog
{
  private Collection<MeshPart> _parts;
  private ExtractFVRepPanel _panel;

  /**
   * Constructor.
   * 
   * @param parts the parts to operate on.
   */
  public ExtractFVRepDialog(Collection<MeshPart> parts)
  {
    _parts = parts;
  }

  protected SimulationPanel createPanel()
  {
    _panel = new ExtractFVRepPanel(); 
    return _panel; 
  }

  @Override
  protected void onOk()
  {
    // Delegates to the panel because the selector and the simulation needed to resolve the
    // selection are held there.
    _panel.onApply();
  } 

  private void execute(SimulationProcessObject simObj, MeshPartDescriptionSource desc)
  {
    new ApplyOperation(simObj, desc).execute();
  } 
  
  @StarOperation(title="Extracting Surface Mesh")
  private class ApplyOperation extends SimulationLockOperation
  {
    private MeshPartDescriptionSource _desc;
    public ApplyOperation(SimulationProcessObject sim, MeshPartDescriptionSource desc)
    {
      super(sim);
      _desc = desc;
    }
      
    protected void performAction()
    {
      // An empty collection does nothing; otherwise the first part acts as the receiver and is
      // handed the whole collection together with the chosen source.
      if (!_parts.isEmpty()){
        MeshPart selectedPart = _parts.iterator().next();
        selectedPart.extractFVRep(_parts, _desc);        
      }
    }   
  }
  
  /**
   * The panel with which the user selects the description source
   * for the surface mesh extraction.
   */
  private class ExtractFVRepPanel extends SimpleSimulationPanel
  {
    private ObjectSelector _selector = null;
    private Simulation _sim = null;
    private SimulationProcessObject _simDataObj = null;      
    
    /**
     * Constructor.
     */
    public ExtractFVRepPanel()
    {
      
    }

    /**
     * Updates the panel with data from the simulation.
     * 
     * @param simObj the simulation object.
     */
    public void update(SimulationProcessObject simObj) 
    {  
      // The selector is built only once, so later updates leave the existing selector and its
      // listener in place.
      if (_selector == null) {
        setLayout(new BorderLayout());
        
        //_simDataObj and _sim must be set before the descriptor is created 
        _simDataObj = simObj;      
        _sim = simObj.getSimulation();
           
        // The given parts serve as the selector's context, and the SingleRequired selection type
        // asks for one source.
        SelectorDescriptor descriptor = new SelectorDescriptor.Builder(_sim,
          FilterModel.MeshPartDescriptionSourcesFilterModel).context(_parts.toArray(new CsoKeyProvider[]{})).
          selectionType(ModelDescriptor.SelectionType.SingleRequired).build();      
        
        _selector = new ObjectSelector(descriptor); 
     
        _selector.addSelectionListener(new SelectionListener()
        {
          public void selectionChanged(SelectionEvent e)
          {
            enableApply(_selector.hasSelection());
          }
        });
        // Sets the initial Apply state, since the listener reacts only to later selection changes.
        enableApply(_selector.hasSelection());
        
        add(_selector, BorderLayout.CENTER);
      }
  }
      
    /**
     * called by the parent dialog when OkCancelSimulationDialog requests an apply
     */ 
    public void onApply()
    {
      List<MeshPartDescriptionSource> desc = SelectorUtils.createObjects(_sim, _selector.getSelected());
      // Only the first created source is used; a null or empty result skips the extraction.
      if(desc != null && !desc.isEmpty()) {
      execute(_simDataObj, (MeshPartDescriptionSource)(desc.get(0)));
      }
    } 
  }
}
