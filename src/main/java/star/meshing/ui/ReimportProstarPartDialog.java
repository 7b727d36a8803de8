/*
 * Shows the options for reimporting one file into an existing leaf mesh part, and reimports it
 * under a simulation lock on OK. getContent saves the simulation object and builds the one-file
 * options panel the first time only. onOk runs an operation that reads the name-matching flag and
 * the units from that panel. It hands them, after the part and the file path, to
 * PartImportManager.reimportProstarPart. getContent has to run first, or onOk has no simulation
 * object and the operation no panel to read.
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

@StarDialog(title="STAR-CD pro-Star Import Options")
public class ReimportProstarPartDialog extends OkCancelDialog
{
  private ImportProstarPartPanel _content = null;
  private SimulationProcessObject _simObj = null;
  private java.io.File _file;
  private LeafMeshPart _part;
  
  public ReimportProstarPartDialog(java.io.File file, LeafMeshPart part) 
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
      _content = new ReimportProstarPartPanel(simDataObj, _file);
    }
    return _content;
  }
  
  protected void onOk()
  {
    new ReimportPartOperation(_simObj).execute();
  }
  
  public class ReimportProstarPartPanel extends ImportProstarPartPanel {
    
    public ReimportProstarPartPanel(SimulationProcessObject simObj, java.io.File file)
    {
      super(simObj, new java.io.File[]{file}, false);
    }
    
    /**
     * Overridden as empty so the panel does nothing of its own on OK; the reimport is left to the
     * dialog's operation.
     */
    public void onOk()
    {
    }
    
  }
  
  @StarOperation(title="Importing prostar surface data")
  private class ReimportPartOperation extends SimulationLockOperation
  {
    public ReimportPartOperation(SimulationProcessObject simDataObj)
    {
      super(simDataObj);
    }
    
    protected void performAction()
    {
      PartImportManager pim = (PartImportManager) getSimulation().get(PartImportManager.class);
      pim.reimportProstarPart(_part, _file.getPath(),
          _content.getMatchPatchesToBoundariesByNameFlag(),
          _content.getUnits());
    }
  }
}
