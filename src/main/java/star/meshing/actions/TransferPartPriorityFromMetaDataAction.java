/*
 * Moves part priorities from metadata into the part priority set manager found in the current
 * lookup. performAction looks the manager up, wraps it in ApplyOperation (a simulation lock
 * operation) and executes it. If the manager already holds priority sets, the operation first asks
 * the user to confirm, because the existing sets are replaced. Whether the action is enabled
 * depends only on a manager being present.
 */
package star.meshing.actions;

import java.util.Collection;

import javax.swing.JOptionPane;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.BasicDialog;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.PartPrioritySetManager;
import star.meshing.ui.ReorderPartPriorityDialog;

@StarAction(display = "Transfer from metadata")
public class TransferPartPriorityFromMetaDataAction extends ActiveSimulationAction 
{
  /**
   * Body and title of the confirmation shown before existing priority sets are replaced.
   */
  @StarField("Are you sure you want to tranfer priorities from metadata?\n Existing priority sets will be removed.")
  private final static String MSG_ConfirmTransferFromMetaData = Localizer.getField("MSG_ConfirmTransferFromMetaData");
  @StarField("Confirm Metadata Transfer")
  private final static String MSG_ConfirmTransferFromMetaDataTitle = Localizer.getField("MSG_ConfirmTransferFromMetaDataTitle");

  protected BasicDialog createDialog() 
  {
    // Uses the first manager in the lookup; iterator().next() throws NoSuchElementException if the
    // collection is empty.
    Collection<PartPrioritySetManager> managers = lookupObjects(PartPrioritySetManager.class);
    return new ReorderPartPriorityDialog(managers.iterator().next());
  }

  /**
   * Disabling passes straight through. Enabling is granted only when a manager is in the lookup.
   * Otherwise the method calls itself with false, which takes the first branch. Example: nothing
   * selected, setEnabled(true) becomes setEnabled(false) and then super.setEnabled(false).
   */
  @Override
  public void setEnabled(boolean value)
  {
    if(!value)
    {
      super.setEnabled(value);
    }
    else
    {
      PartPrioritySetManager manager = lookupObject(PartPrioritySetManager.class);
      if(manager == null)
        setEnabled(false);
      else 
        super.setEnabled(true);
    }
  }

  @Override
  public void performAction()
  {
    SimulationProcessObject sim = getSimulationProcessObject();
    // The manager is looked up again here rather than kept from setEnabled, so the operation gets
    // whatever the lookup holds at the time the action is performed.
    PartPrioritySetManager manager = lookupObject(PartPrioritySetManager.class);
    new ApplyOperation(sim, manager).execute();
  }  

  @StarOperation(title="Transfer imprint priorities to metadata")
  private class ApplyOperation extends SimulationLockOperation 
  {
    private Simulation _sim;
    private PartPrioritySetManager _imprintPrioritySetManager;

    public ApplyOperation(SimulationProcessObject sim, PartPrioritySetManager manager) 
    {
      super(sim);
      _sim = sim.getSimulation();
      _imprintPrioritySetManager = manager;
    }

    @Override
    protected void performAction()
    {
      // When the manager is empty there are no sets to lose, so the transfer runs without a
      // prompt.
      if(_imprintPrioritySetManager.isEmpty())
        _imprintPrioritySetManager.transferBetweenImprintPrioritiesAndMetaData(false);
      else
      {
        NotifyDescriptor desc = new NotifyDescriptor.Confirmation(
                  MSG_ConfirmTransferFromMetaData, 
                  MSG_ConfirmTransferFromMetaDataTitle, 
                  JOptionPane.YES_NO_OPTION);      
        // Only an explicit Yes runs the transfer; No or closing the dialog returns another value
        // and leaves the sets unchanged.
        if(NotifyDescriptor.YES_OPTION.equals(DialogDisplayer.getDefault().notify(desc)))
          _imprintPrioritySetManager.transferBetweenImprintPrioritiesAndMetaData(false);
        
      }
    }      
  }
}
