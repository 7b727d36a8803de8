/*
 * Shows the options for reimporting one file into an existing leaf mesh part, and runs the
 * reimport under a simulation lock when OK is pressed. getContent keeps the simulation object and
 * builds the options panel once. onOk starts an operation that reads the units, the merge-vertices
 * flag and the vertex merge tolerance from that panel. It passes them, with the part and the file
 * path, to PartImportManager.reimportStlPart. getContent must therefore run before onOk.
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

@StarDialog(title="Stl Import Options")
public class ReimportStlPartDialog extends OkCancelDialog
{
  private ImportStlPartPanel _content = null;
  private SimulationProcessObject _simObj = null;
  private java.io.File _file;
  private LeafMeshPart _part;
  
  public ReimportStlPartDialog(java.io.File file, LeafMeshPart part) 
  {
    _file= file;
    _part= part;  }
  
  @Override
  protected Component getContent(SimulationProcessObject simDataObj)
  {
    _simObj = simDataObj;
    if (null == _content)
    {
      _content = new ReimportStlPartPanel(simDataObj, _file);
    }
    return _content;
  }
  
  protected void onOk()
  {
    new ReimportPartOperation(_simObj).execute();
  }
  
  public class ReimportStlPartPanel extends ImportStlPartPanel {
    
    public ReimportStlPartPanel(SimulationProcessObject simObj, java.io.File file)
    {
      super(simObj, new java.io.File[]{file}, false);
    }
    
    public void onOk()
    {
    }
    
  }
  @StarOperation(title="Importing stl surface data")
  private class ReimportPartOperation extends SimulationLockOperation
  {
    public ReimportPartOperation(SimulationProcessObject simDataObj)
    {
      super(simDataObj);
    }
    
    protected void performAction()
    {
      PartImportManager pim = (PartImportManager) getSimulation().get(PartImportManager.class);
      // The tolerance is passed whatever getDoMergeVertices returns; how it is used when merging
      // is off is up to the import manager.
      pim.reimportStlPart(_part, _file.getPath(),
          _content.getUnits(),
          _content.getDoMergeVertices(),
          _content.getVertexMergeTolerance());
    }
  }
}
