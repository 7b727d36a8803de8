/*
 * Shows the options for reimporting a single file into an existing leaf mesh part, and runs the
 * reimport under a simulation lock when OK is pressed. getContent stores the simulation object and
 * builds the options panel once. onOk starts an operation whose performAction reads the units, the
 * name-matching flag and getDbsId from that panel. It passes them, with the part and the file
 * path, to the simulation's PartImportManager. getContent must run before onOk, because the
 * operation uses both the stored simulation object and the panel.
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

@StarDialog(title="Database Import Options")
public class ReimportDbsPartDialog extends OkCancelDialog
{
  private ImportDbsPartPanel _content = null;
  private SimulationProcessObject _simObj = null;
  private java.io.File _file;
  private LeafMeshPart _part;
  
  public ReimportDbsPartDialog(java.io.File file, LeafMeshPart part) 
  {
    _file= file;
    _part= part;  }
  
  @Override
  protected Component getContent(SimulationProcessObject simDataObj)
  {
    _simObj = simDataObj;
    if (null == _content)
    {
      // Created only on the first call, so repeated calls return the same panel whose settings
      // performAction later reads.
      _content = new ReimportDbsPartPanel(simDataObj, _file);
    }
    return _content;
  }
  
  protected void onOk()
  {
    new ReimportPartOperation(_simObj).execute();
  }
  
  public class ReimportDbsPartPanel  extends ImportDbsPartPanel {
    
    public ReimportDbsPartPanel(SimulationProcessObject simObj, java.io.File file)
    {
      super(simObj, new java.io.File[]{file}, false);
    }
    
    public void onOk()
    {
    }
    
    @Override
    public ImportGeometryFilePanel.MatchModePanel getMatchModePanel()
    {
      return super.getMatchModePanel();
    }
    
  }
  
  @StarOperation(title="Importing DBS surface data")
  private class ReimportPartOperation extends SimulationLockOperation
  {
    public ReimportPartOperation(SimulationProcessObject simDataObj)
    {
      super(simDataObj);
    }
    
    protected void performAction()
    {
      PartImportManager pim = (PartImportManager) getSimulation().get(PartImportManager.class);
      pim.reimportDbsPart(_part, _file.getPath(),
          _content.getUnits(),
          _content.getMatchPatchesToBoundariesByNameFlag(),
          _content.getDbsId());
    }
  }
}
