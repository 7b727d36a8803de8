/*
 * Shows the options for reimporting one file into an existing leaf mesh part, and on OK runs the
 * reimport inside a simulation lock. getContent keeps the simulation object and builds the options
 * panel only on its first call. onOk starts an operation that reads the name-matching flag and the
 * units from that panel. It passes them, in that argument order, with the part and the file path
 * to PartImportManager.reimportNastranPart. getContent therefore has to run before onOk.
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

@StarDialog(title="Nastran Import Options")
public class ReimportNastranPartDialog extends OkCancelDialog
{
  private ImportNastranPartPanel _content = null;
  private SimulationProcessObject _simObj = null;
  private java.io.File _file;
  private LeafMeshPart _part;
  
  public ReimportNastranPartDialog(java.io.File file, LeafMeshPart part) 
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
      _content = new ReimportNastranPartPanel(simDataObj, _file);
    }
    return _content;
  }
  
  protected void onOk()
  {
    new ReimportPartOperation(_simObj).execute();
  }
  
  public class ReimportNastranPartPanel extends ImportNastranPartPanel {
    
    public ReimportNastranPartPanel(SimulationProcessObject simObj, java.io.File file)
    {
      // The one file is wrapped in a single-element array because the superclass constructor takes
      // an array of files.
      super(simObj, new java.io.File[]{file}, false);
    }
    
    public void onOk()
    {
    }
  }
  
  @StarOperation(title="Importing nastran surface data")
  private class ReimportPartOperation extends SimulationLockOperation
  {
    public ReimportPartOperation(SimulationProcessObject simDataObj)
    {
      super(simDataObj);
    }
    
    protected void performAction()
    {
      PartImportManager pim = (PartImportManager) getSimulation().get(PartImportManager.class);
      pim.reimportNastranPart(_part, _file.getPath(),
          _content.getMatchPatchesToBoundariesByNameFlag(),
          _content.getUnits());
    }
  }
}
