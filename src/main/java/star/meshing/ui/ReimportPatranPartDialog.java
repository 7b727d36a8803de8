/*
 * Shows the options for reimporting one file into an existing leaf mesh part, and performs the
 * reimport under a simulation lock when OK is pressed. getContent records the simulation object
 * and creates the options panel once. onOk launches an operation that passes the part, the file
 * path and the units chosen in that panel to PartImportManager.reimportPatranPart. Since the
 * operation depends on the stored simulation object and panel, getContent must be called before
 * onOk.
 */
package star.meshing.ui;

import java.awt.Component;

import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.OkCancelDialog;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarOperation;
import star.meshing.LeafMeshPart;
import star.meshing.PartImportManager;

@StarDialog(title="Patran Import Options")
public class ReimportPatranPartDialog extends OkCancelDialog
{
  private ImportPatranPartPanel _content = null;
  private SimulationProcessObject _simObj = null;
  private java.io.File _file;
  private LeafMeshPart _part;
  
  public ReimportPatranPartDialog(java.io.File file, LeafMeshPart part) 
  {
    _file= file;
    _part= part;
  }
  
  @Override
  protected Component getContent(SimulationProcessObject simDataObj)
  {
    _simObj = simDataObj;
    if (null == _content)
    {
      _content = new ReimportPatranPartPanel(simDataObj, _file);
    }
    return _content;
  }
  
  protected void onOk()
  {
    new ReimportPartOperation(_simObj).execute();
  }
  
  public class ReimportPatranPartPanel extends ImportPatranPartPanel {
    
    public ReimportPatranPartPanel(SimulationProcessObject simObj, java.io.File file)
    {
      super(simObj, new java.io.File[]{file}, false);
    }
    
    public void onOk()
    {
    }
  }
  
  @StarOperation(title="Importing patran surface data")
  private class ReimportPartOperation extends SimulationLockOperation
  {
    public ReimportPartOperation(SimulationProcessObject simDataObj)
    {
      super(simDataObj);
    }
    
    protected void performAction()
    {
      // The lookup happens inside performAction, so the manager is fetched and used while the lock
      // operation holds the simulation.
      PartImportManager pim = (PartImportManager) getSimulation().get(PartImportManager.class);
      pim.reimportPatranPart(_part, _file.getPath(),
          _content.getUnits());
    }
  }
}
