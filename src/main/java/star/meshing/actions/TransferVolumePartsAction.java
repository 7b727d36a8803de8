/*
 * Transfers volume mesh parts to regions by calling the mesh operation manager's
 * transferVolumeMeshParts inside a simulation lock operation. The manager is taken from the lookup
 * when the action is performed.
 */
package star.meshing.actions;

import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.MeshOperationManager;

@StarAction(display="Transfer Volume Meshes To Regions")
public class TransferVolumePartsAction extends ActiveSimulationAction 
{        
  public void performAction() 
  {
    MeshOperationManager mom = lookupObject(MeshOperationManager.class);
    new ApplyOperation(getSimulationProcessObject(), mom).execute();
  }
  
  /**
   * No extra condition is checked: a request to enable is always honoured and a request to disable
   * is always passed on.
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
      boolean enabled = true;
      super.setEnabled(enabled);
    }
  }

  /**
   * Holds the manager found at performAction time and makes a single call to it while the
   * simulation lock is held.
   */
  @StarOperation(title="Transferring Volume Mesh To Regions")
  private class ApplyOperation extends SimulationLockOperation 
  {
    private MeshOperationManager _mom = null;

    public ApplyOperation(SimulationProcessObject sim, MeshOperationManager mom) 
    {
      super(sim); 
      
      _mom = mom;
    }

    @Override
    protected void performAction()
    {
      _mom.transferVolumeMeshParts();
    }
  }    
}
