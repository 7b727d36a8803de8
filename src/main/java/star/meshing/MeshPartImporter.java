/*
 * Registers mesh-part file formats with the import manager and opens the matching import dialog.
 * Visible extensions and their descriptions are parallel arrays of six entries each, and "smt" is
 * listed as a hidden extension. The importer picks a panel from the suffix of the first selected
 * file only. doImport shows that panel in an ImportGeometryDialog or throws a NeoException when no
 * suffix matches.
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
import star.meshing.ui.ImportDbsPartPanel;
import star.meshing.ui.ImportFroPartPanel;
import star.meshing.ui.ImportNastranPartPanel;
import star.meshing.ui.ImportPatranPartPanel;
import star.meshing.ui.ImportProstarPartPanel;
import star.meshing.ui.ImportSmtPartPanel;
import star.meshing.ui.ImportStlPartPanel;

public class MeshPartImporter implements ImportManager.ImporterWithPanel {

  private static String[] _ext;
  private static String[] _hiddenExt;

  static {
    // Some entries list several extensions in one comma-separated string (for example "nas, bdf,
    // dat"); position i pairs with position i of _des.
    _ext = new String[]{"dbs", "stl", "inp", "nas, bdf, dat", "pat, ntl, neu", "fro"};
    _hiddenExt = new String[]{"smt"};
  }

  /**
   * Filled in by the static block at the end of the class. Static initializers run in textual
   * order, so it can only be built after the localized field constants are set.
   */
  private static String[] _des;

  @StarField("STAR-CD pro-STAR Surface Mesh")
  private static final String PROSTAR_FILE = Localizer.getField("PROSTAR_FILE");

  @StarField("Surface Mesh Transfer")
  private static final String SMT_FILE = Localizer.getField("SMT_FILE");

  @StarField("Stereolithography File")
  private static final String STL_FILE = Localizer.getField("STL_FILE");

  @StarField("STAR-CD pro-STAR Shell Input (cell/vertex) File")
  private static final String PROSTAR_SHELL = Localizer.getField("PROSTAR_SHELL");

  @StarField("Nastran Shells")
  private static final String NASTRAN_SHELLS = Localizer.getField("NASTRAN_SHELLS");

  @StarField("PATRAN Shells")
  private static final String PATRAN_SHELLS = Localizer.getField("PATRAN_SHELLS");

  @StarField("FELISA Front Surface")
  private static final String FRO_FILE = Localizer.getField("FRO_FILE");

  /**
   * Returns the shared static array itself, so a caller writing into it changes it for every later
   * call.
   */
  public String[] getExtensions() {
    return _ext;
  }

  public String[] getHiddenExtensions() {
    return _hiddenExt;
  }

  public String[] getDescriptions() {
    return _des;
  }

  @Override
  public AbstractImportPanel getImporterPanel(SimulationProcessObject simDataObj, File[] files) {
    // Only files[0] decides the panel, so an empty array throws ArrayIndexOutOfBoundsException.
    // The path is lowercased first: "Wing.BDF" ends with ".bdf" and gets a Nastran panel, while
    // ".stp" matches nothing and yields null.
    return files[0].toString().toLowerCase().endsWith(".dbs") ? new ImportDbsPartPanel(simDataObj, files, true) : (files[0].toString().toLowerCase().endsWith(".smt") ? new ImportSmtPartPanel(simDataObj, files, true) : (files[0].toString().toLowerCase().endsWith(".stl") ? new ImportStlPartPanel(simDataObj, files, true) : (files[0].toString().toLowerCase().endsWith(".inp") ? new ImportProstarPartPanel(simDataObj, files, true) : (files[0].toString().toLowerCase().endsWith(".nas") ? new ImportNastranPartPanel(simDataObj, files, true) : (files[0].toString().toLowerCase().endsWith(".bdf") ? new ImportNastranPartPanel(simDataObj, files, true) : (files[0].toString().toLowerCase().endsWith(".dat") ? new ImportNastranPartPanel(simDataObj, files, true) : (files[0].toString().toLowerCase().endsWith(".pat") ? new ImportPatranPartPanel(simDataObj, files, true) : (files[0].toString().toLowerCase().endsWith(".ntl") ? new ImportPatranPartPanel(simDataObj, files, true) : (files[0].toString().toLowerCase().endsWith(".neu") ? new ImportPatranPartPanel(simDataObj, files, true) : (files[0].toString().toLowerCase().endsWith(".fro") ? new ImportFroPartPanel(simDataObj, files, true) : null))))))))));
  }

  public void doImport(SimulationProcessObject simObj, File[] selectedFiles) {
    AbstractImportPanel panel = this.getImporterPanel(simObj, selectedFiles);
    if (panel != null) {
      ImportGeometryDialog dialog = new ImportGeometryDialog(panel);
      dialog.show(simObj);
    } else {
      // A null panel means the first file's suffix was unrecognized; it is reported as a
      // warning-level NeoException.
      throw new NeoException(MESH_PART_IMPORT_FAILURE, Level.WARNING);
    }
  }

  @StarField("Mesh part import failure.  Unrecognized file extension.")
  private static final String MESH_PART_IMPORT_FAILURE = Localizer.getField("MESH_PART_IMPORT_FAILURE");

  static {
    // Six descriptions in the same order as _ext; SMT_FILE is not among them, matching smt being
    // hidden.
    _des = new String[]{PROSTAR_FILE, STL_FILE, PROSTAR_SHELL, NASTRAN_SHELLS, PATRAN_SHELLS, FRO_FILE};
  }
}
