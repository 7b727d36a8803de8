/*
 * Dialog that finds contacts between geometry parts within a length tolerance. On its first
 * update, the panel builds a part selector preselected with the given parts and a tolerance field,
 * and it enables Apply only while more than one part is chosen. onApply turns the selection into
 * mesh parts. It then asks the simulation's first PartRepresentation to find contacts, passing the
 * tolerance in SI units.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JLabel;

import star.base.neo.NeoGui;
import star.common.Dimensions;
import star.common.FilterModel;
import star.common.Simulation;
import star.common.Units;
import star.common.ui.DoubleWithUnitsField;
import star.coremodule.SimulationProcessObject;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectionListener;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.MeshPart;
import star.meshing.PartRepresentation;

@StarDialog(title="Part/Part Contact Search Options")
public class FindPartPartContactsDialog extends OkCancelSimulationDialog 
{
  /**
   * Constructor
   *
   * @param parts the parts on which to operate
   */
  public FindPartPartContactsDialog(Collection<MeshPart> parts)
  {
    // Copies the collection, so later changes to the caller's collection do not alter the
    // preselection.
    _parts = new ArrayList<MeshPart>(parts);
  }
  
  protected SimulationPanel createPanel() 
  {  
    if (_panel == null)
      _panel = new Panel();
      
    return _panel;
  }
       
  private class Panel extends SimpleSimulationPanel
  {   
    /**
     * Constructor
     */
    public Panel()
    {
    }
    public void update (SimulationProcessObject simDataObj){
      super.update(simDataObj);
      if(_partsSelector == null){
        // The first check uses the dialog's own part list, which matches the preselection; the
        // listener keeps the state current afterwards.
        enableApply(_parts.size() > 1);
        _sim = simDataObj.getSimulation();
        SelectorDescriptor descriptor = new SelectorDescriptor.Builder(_sim,
          FilterModel.GeometryPartsNoDummyFilterModel).selected(_parts).build();
          
        _partsSelector = new ObjectSelector(descriptor);
        _partsSelector.addSelectionListener(new SelectionListener(){
            public void selectionChanged(SelectionEvent e){
              enableApply(_partsSelector.getSelected().size() > 1);
            }
          });

        Dimensions dims = new Dimensions();
        // Length to the first power, so the field uses the simulation's preferred length unit.
        dims.setLength(1);
        Units units = _sim.getUnitsManager().getPreferredUnits(dims.getDimensions());
        // Starts at 0.01 in that unit; getSIValue converts the entered value when the search is
        // applied.
        _tolerance = new DoubleWithUnitsField(0.01, units);
          
        // Let the tolerance fill up all the space it wants.
        Dimension size = _tolerance.getPreferredSize();
        // A width far beyond any panel, so the layout gives the field all the spare horizontal
        // room.
        size.width = 32767;
        _tolerance.setPreferredSize(size);
          
        JLabel label = NeoGui.createLabeledComponent(TOLERANCE, 84, _tolerance); 
        
        setLayout(new BorderLayout(0, 12));
       
        add(_partsSelector, BorderLayout.CENTER);
        add(NeoGui.createCenteredHorizontalBoxPanel(
            NeoGui.createGroupLayoutPanel(label, _tolerance)), BorderLayout.SOUTH);
        
      }
    }

    public void onApply(){
      List<MeshPart> parts = SelectorUtils.createObjects(_sim, _partsSelector.getSelected()); 
      // Re-checks the count, so with one or no resolved part nothing is searched.
      if (parts.size() > 1){   
        // Takes the first PartRepresentation held by the simulation's representation manager.
        PartRepresentation rep=(PartRepresentation)(_sim.getRepresentationManager().getObjectsOf(PartRepresentation.class).firstElement());
        rep.findPartPartContacts(parts, _tolerance.getSIValue());
   
      }
    }
    
    private ObjectSelector _partsSelector = null;
    private DoubleWithUnitsField _tolerance;
    private Simulation _sim = null;
  }

  @StarField("Tolerance")
  private static final String TOLERANCE = Localizer.getField("TOLERANCE");
  
  private Panel _panel      = null;
  private ArrayList<MeshPart>_parts;


}
