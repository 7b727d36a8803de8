/*
 * Registers the jt extension with the import manager and opens an import dialog for the selected
 * files. doImport asks getImporterPanel for a panel. The panel is built only when the first
 * selected file name ends in .jt, ignoring case. Otherwise null comes back and doImport raises a
 * warning-level exception.
 */
package star.meshing;

import java.io.File;
import java.util.logging.Level;

import star.base.neo.NeoException;
import star.common.ImportManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.AbstractImportPanel;
import star.coremodule.ui.ImportGeometryDialog;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.ui.ImportJtPartPanel;

public class JtPartImporter implements ImportManager.ImporterWithPanel
{
  private static String[] _ext = {"jt"};

  @StarField("${Branding.CADX_JTOPEN} Surface Mesh")
  private static final String JT_FILE_DESCRIPTION = Localizer.getField("JT_FILE_DESCRIPTION");

  @StarField("${Branding.CADX_JTOPEN} part import failure.  Unrecognized file extension.")
  private static final String JT_PART_IMPORT_FAILURE = Localizer.getField("JT_PART_IMPORT_FAILURE");

  /**
   * Parallel to the extension array: the entry at each index describes the extension at that same
   * index.
   */
  private static String[] _des = {JT_FILE_DESCRIPTION};

  public JtPartImporter()
  {
  }

  public String[] getExtensions()
  {
    return _ext;
  }

  public String[] getDescriptions()
  {
    return _des;
  }

  @Override
  public AbstractImportPanel getImporterPanel(SimulationProcessObject simObj, File[] selectedFiles)
  {
    // Only the first file is checked, and an empty array throws ArrayIndexOutOfBoundsException;
    // for example, PART.JT lowercases to part.jt and matches.
    if (selectedFiles[0].toString().toLowerCase().endsWith(".jt"))
    {
      return new ImportJtPartPanel(simObj, selectedFiles, true);
    }
    return null;
  }

  public void doImport(SimulationProcessObject simObj, File[] selectedFiles)
  {
    AbstractImportPanel panel = getImporterPanel(simObj, selectedFiles);

    if (panel != null)
    {
      new ImportGeometryDialog(panel).show(simObj);
    }
    else
    {
      // Raised at warning level when no panel could be built, so no dialog is shown.
      throw new NeoException(JT_PART_IMPORT_FAILURE, Level.WARNING);
    }
  }
}
