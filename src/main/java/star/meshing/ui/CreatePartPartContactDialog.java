/*
 * Provides an OK/Cancel dialog whose panel lets the user pick geometry parts. On apply, the first
 * selected part adds a contact with the second. The first update call builds the panel: the part
 * selector, the error label and a selection listener. Each selection change rechecks that exactly
 * two parts are chosen and switches Apply and the message together. onApply turns the selector's
 * entries into MeshPart objects using the simulation captured in that first update, so update must
 * run before apply.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JLabel;

import star.base.neo.NeoGui;
import star.common.FilterModel;
import star.common.Simulation;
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

/**
 * Dialog to create a Part/Part Contact between two selected parts.
 */

@StarDialog(title="Create Part/Part Contact Options")
public class CreatePartPartContactDialog extends OkCancelSimulationDialog
{
  private Panel _panel = null;

  protected SimulationPanel
  createPanel()
  {
    // Reuses one panel instance, so repeated createPanel calls keep the same selector and
    // selection state.
    if( _panel == null )
      _panel = new Panel();

    return _panel;
  }
  
  @StarField(value="Select any two parts to create a Part/Part Contact.")
  private static final String ERRORMSG = 
      Localizer.getField("ERRORMSG");


  private class Panel extends SimpleSimulationPanel
  {
    private ObjectSelector _partsSelector = null;
    private JLabel errorLbl = null;
    /**
     * Keeps the Apply button and the error label in step: the label is empty when Apply is enabled
     * and shows the localized prompt otherwise.
     */
    private void updateApply(boolean enable)
    {
      if(enable)
        errorLbl.setText("");
      else
        errorLbl.setText(ERRORMSG);
      enableApply(enable);
    }

    private Simulation _sim = null;
    
    public void 
    update(SimulationProcessObject simDataObj)
    {
      super.update(simDataObj);

      // Builds the widgets only once; later updates only reach the superclass, so _sim stays the
      // simulation seen first.
      if( _partsSelector==null  )
      {
        _sim = simDataObj.getSimulation();
        final SelectorDescriptor descriptor = new SelectorDescriptor.Builder(
            _sim, 
            FilterModel.GeometryPartsNoDummyFilterModel)
          .build();
        _partsSelector = new ObjectSelector(descriptor);
        _partsSelector.addSelectionListener
        (
          new SelectionListener() 
          {
            @Override
            public void 
            selectionChanged(SelectionEvent e)
            {
              // Apply is allowed only for exactly two selections; one part or three parts both
              // disable it and show the prompt.
              final boolean enableApply = _partsSelector.getSelected().size()==2;
              updateApply(enableApply);
            }
          }
        );
        setLayout(new BorderLayout(0, 12));
        add( _partsSelector, BorderLayout.CENTER );
        
        errorLbl = new JLabel("");
        add( NeoGui.createCenteredHorizontalBoxPanel(errorLbl), BorderLayout.SOUTH );
        // Starts disabled because the new selector has nothing selected yet.
        updateApply(false);
      }
    }
    
    public void 
    onApply()
    {
      final List<MeshPart> parts = SelectorUtils.createObjects(_sim, _partsSelector.getSelected());
      // Rechecks the count after conversion; if fewer than two objects come back, no contact is
      // added.
      if(parts.size()==2)
      {
        parts.get(0).addPartContact(parts.get(1));
      }
    }

  }  // end of Panel class

} //  end of java class CreatePartPartContactDialog
