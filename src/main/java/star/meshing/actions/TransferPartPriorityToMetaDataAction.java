/*
 * Pushes the priorities held by the part priority set manager into part metadata after a Yes/No
 * confirmation. The manager comes from the current lookup and is handed to ApplyOperation, which
 * runs under the simulation lock. The action is enabled only when the manager exists and has at
 * least one child, so an empty manager cannot be transferred. createDialog builds a reorder dialog
 * on the first manager in the lookup.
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

@StarAction(display = "Transfer to metadata")
public class TransferPartPriorityToMetaDataAction extends ActiveSimulationAction 
{
  /**
   * Confirmation text and title; the body warns that existing part priorities in the operation are
   * removed.
   */
  @StarField("Are you sure you want to tranfer priorities to metadata?\n Existing priorities for all parts in this operation will be removed.")
  private final static String MSG_ConfirmTransferToMetaData = Localizer.getField("MSG_ConfirmTransferToMetaData");
  @StarField("Confirm Metadata Transfer")
  private final static String MSG_ConfirmTransferToMetaDataTitle = Localizer.getField("MSG_ConfirmTransferToMetaDataTitle");

  protected BasicDialog createDialog() 
  {
    Collection<PartPrioritySetManager> managers = lookupObjects(PartPrioritySetManager.class);
    return new ReorderPartPriorityDialog(managers.iterator().next());
  }

  /**
   * A request to enable becomes a check: a manager must be found, and it must have children.
   * Example: a manager with 0 children gives super.setEnabled(false). A missing manager recurses
   * into setEnabled(false), which disables the action.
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
      {
        super.setEnabled(manager.getChildrenCount() > 0);
      }
    }
  }

  @Override
  public void performAction()
  {
    SimulationProcessObject sim = getSimulationProcessObject();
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

    /**
     * Unlike the from-metadata direction, this always asks for confirmation, even though
     * setEnabled already guarantees a non-empty manager.
     */
    @Override
    protected void performAction()
    {
      NotifyDescriptor desc = new NotifyDescriptor.Confirmation(
                MSG_ConfirmTransferToMetaData, 
                MSG_ConfirmTransferToMetaDataTitle, 
                JOptionPane.YES_NO_OPTION);      
      // The true argument selects this transfer direction, and it is applied only when the user
      // answers Yes.
      if(NotifyDescriptor.YES_OPTION.equals(DialogDisplayer.getDefault().notify(desc)))
          _imprintPrioritySetManager.transferBetweenImprintPrioritiesAndMetaData(true);      
    }      
  }
}
