/*
 * Registers an importer for .bif part files. It reports the extension and a localized description,
 * builds an ImportBifPartPanel for a matching selection and shows that panel inside an
 * ImportGeometryDialog. Only the first selected file's name is tested, and case is ignored.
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
import star.meshing.ui.ImportBifPartPanel;

/**
 * Importer for Medina binary input (.bif) part files.
 */
public class MedinaPartImporter implements ImportManager.ImporterWithPanel {
  private static String[] _ext = {"bif"};
  @StarField("${Branding.CADX_MEDINA} Binary Input File")
  private static final String BIF_FILE = Localizer.getField("BIF_FILE");
  @StarField("${Branding.CADX_MEDINA} part import failure.  Unrecognized file extension.")
  private static final String MEDINA_PART_IMPORT_FAILURE =
      Localizer.getField("MEDINA_PART_IMPORT_FAILURE");
  private static String[] _des = {MedinaPartImporter.BIF_FILE};

  public String[] getExtensions() {
    return MedinaPartImporter._ext;
  }

  public String[] getDescriptions() {
    return MedinaPartImporter._des;
  }

  @Override
  public AbstractImportPanel getImporterPanel(
      SimulationProcessObject simObj, File[] selectedFiles
  ) {
    // selectedFiles must hold at least one file, or indexing [0] throws. A name such as PART.BIF
    // matches because the name is lowercased before the check, and any other extension returns
    // null.
    if (selectedFiles[0].toString().toLowerCase().endsWith(".bif")) {
      return new ImportBifPartPanel(simObj, selectedFiles, true);
    }
    return null;
  }

  public void doImport(SimulationProcessObject simObj, File[] selectedFiles) {
    // If the first file lacks the .bif extension, this method returns without doing anything.
    // Otherwise the panel is shown in a new ImportGeometryDialog for the given simulation object.
    if (selectedFiles[0].toString().toLowerCase().endsWith(".bif")) {
      AbstractImportPanel panel =
          this.getImporterPanel(simObj, selectedFiles);
      if (panel == null) {
        throw new NeoException(MedinaPartImporter.MEDINA_PART_IMPORT_FAILURE,
            Level.WARNING);
      }
      new ImportGeometryDialog(panel).show(simObj);
    }
  }
}
