/*
 * Shows the options for reimporting one file into an existing leaf mesh part and, on OK, reimports
 * it while the simulation is locked. getContent stores the simulation object and builds a one-file
 * options panel only once. onOk then runs an operation that takes the units from that panel and
 * passes them, with the part and the file path, to PartImportManager.reimportFroPart. Because onOk
 * relies on the stored simulation object and panel, getContent has to be called first.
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

@StarDialog(title="Felisa Import Options")
public class ReimportFroPartDialog extends OkCancelDialog
{
  private ImportFroPartPanel _content = null;
  private SimulationProcessObject _simObj = null;
  private java.io.File _file;
  private LeafMeshPart _part;
  
  public ReimportFroPartDialog(java.io.File file, LeafMeshPart part) 
  {
    _file= file;
    _part= part;  }
  
  @Override
  protected Component getContent(SimulationProcessObject simDataObj)
  {
    _simObj = simDataObj;
    if (null == _content)
    {
      _content = new ReimportFroPartPanel(simDataObj, _file);
    }
    return _content;
  }
  
  protected void onOk()
  {
    new ReimportPartOperation(_simObj).execute();
  }
  
  public class ReimportFroPartPanel  extends ImportFroPartPanel {
    
    public ReimportFroPartPanel(SimulationProcessObject simObj, java.io.File file)
    {
      super(simObj, new java.io.File[]{file}, false);
    }
    
    /**
     * Empty, so the panel itself does nothing on OK; the dialog's own operation does the reimport.
     */
    public void onOk()
    {
    }
    
  }
  
  @StarOperation(title="Importing FELISA surface data")
  private class ReimportPartOperation extends SimulationLockOperation
  {
    public ReimportPartOperation(SimulationProcessObject simDataObj)
    {
      super(simDataObj);
    }
    
    protected void performAction()
    {
      PartImportManager pim = (PartImportManager) getSimulation().get(PartImportManager.class);
      pim.reimportFroPart(_part, _file.getPath(),
          _content.getUnits());
    }
  }
  
}
