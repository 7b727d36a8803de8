/*
 * Imports the selected geometry files, passing a single file to doImport and several to
 * doMultiImport as a list of path strings. With no files, nothing is imported.
 */
package star.meshing.actions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import star.coremodule.SimulationProcessObject;

public abstract class ImportPartOperation extends ImportGeometryFileOperation {

  public ImportPartOperation(SimulationProcessObject simDataObj, File[] selectedFiles, boolean openScene)
  {
    super(simDataObj, selectedFiles, openScene);
  }

  protected void performAction()
  {
    this.getSimulation();
    if( _selectedFiles.length == 1 ) {
      doImport(_selectedFiles[0].toString());
    } else if( _selectedFiles.length > 1 ) {
      List<String> filenames = new ArrayList<String>(_selectedFiles.length);
      for (int i = 0; _selectedFiles.length > i; i++) {
        filenames.add(_selectedFiles[i].toString());
      }
      doMultiImport(filenames);
    }
  }
}
