/*
 * Replaces selected mesh parts by re-importing from a surface or shell file. The action is enabled
 * only when every selected mesh part is a non-shell part. The chooser offers a fixed list of
 * extensions with matching descriptions. The picked file's extension then selects which
 * format-specific reimport dialog opens, and that dialog receives the file and the looked-up part.
 */
package star.meshing.actions;

import java.io.File;
import java.util.Collection;
import java.util.Locale;

import star.base.neo.NeoFileChooser;
import star.base.neo.NeoFileUtils;
import star.coremodule.SimulationProcessObjectProvider;
import star.coremodule.actions.FileChooserAction;
import star.coremodule.ui.StarFileOpenChooser;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.MeshPart;
import star.meshing.ui.ReimportDbsPartDialog;
import star.meshing.ui.ReimportFroPartDialog;
import star.meshing.ui.ReimportNastranPartDialog;
import star.meshing.ui.ReimportPatranPartDialog;
import star.meshing.ui.ReimportProstarPartDialog;
import star.meshing.ui.ReimportStlPartDialog;

@StarAction(display="Replace Part...")
public class ReimportPartAction extends FileChooserAction 
    implements SimulationProcessObjectProvider {
 
  /**
   * At least one mesh part must be selected, and a single shell among them disables the action; an
   * empty selection also disables it.
   */
  public void setEnabled(boolean enable) {
    if (enable) {
      Collection<MeshPart> c = lookupObjects(MeshPart.class);
      boolean enabled = (c.size() > 0);
      for (MeshPart p : c) {
        if (p.isShell()) {
          enabled = false;
          break;
        }
      }
      super.setEnabled(enabled);
    } else super.setEnabled(enable);
  }  

  /**
   * "nas, bdf, dat" and "pat, ntl, neu" are single entries. DESCRIPTIONS must stay in the same
   * order, with ALL_FILES added as an extra last entry.
   */
  private final static String[] EXTENSIONS =
      { "dbs", "inp", "nas, bdf, dat", "pat, ntl, neu", "fro", "stl" };

  @StarField("STAR-CD pro-STAR Surface Mesh")
  private static final String DBS_FILE = Localizer.getField("DBS_FILE");
  @StarField("STAR-CD pro-STAR Shell Input (cell/vertex) File")
  private static final String PROSTAR_FILE = Localizer.getField("PROSTAR_FILE");
  @StarField("Nastran Shells")
  private static final String NASTRAN_FILE = Localizer.getField("NASTRAN_FILE");
  @StarField("PATRAN Shells")
  private static final String PATRAN_FILE = Localizer.getField("PATRAN_FILE");
  @StarField("FELISA Front Surface")
  private static final String FRO_FILE = Localizer.getField("FRO_FILE"); 
  @StarField("STL Surface")  
  private static final String STL_FILE = Localizer.getField("STL_FILE");
  @StarField("All Importable files (*.dbs, *.inp, *.nas, *.bdf, *.dat, *.pat, *.ntl, *.neu, *.fro)")
  private static final String ALL_FILES = Localizer.getField("ALL_FILES");
  @StarField("%1$s (*.%2$s)")
  private static final String DESC_FORM = Localizer.getField("DESC_FORM");
  
  /**
   * Each entry fills DESC_FORM with a description and its extension entry, so the Nastran line
   * reads "Nastran Shells (*.nas, bdf, dat)", with the star applied only to the first extension.
   */
  private static final String[] DESCRIPTIONS = { 
    String.format(DESC_FORM, DBS_FILE, EXTENSIONS[0]),
    String.format(DESC_FORM, PROSTAR_FILE, EXTENSIONS[1]),
    String.format(DESC_FORM, NASTRAN_FILE, EXTENSIONS[2]),
    String.format(DESC_FORM, PATRAN_FILE, EXTENSIONS[3]),
    String.format(DESC_FORM, FRO_FILE, EXTENSIONS[4]),
    String.format(DESC_FORM, STL_FILE, EXTENSIONS[5]),
    ALL_FILES
  };

  /**
   * A new chooser is built on every call from the fixed lists and the active simulation.
   */
  protected NeoFileChooser createFileChooser() {
    return new StarFileOpenChooser(EXTENSIONS, DESCRIPTIONS, null, 
                               getSimulationProcessObject().getSimulation());
  }
  
  protected void fileSelected(File selectedFile) {
    // Locale.ROOT keeps lowercasing independent of the user's locale, so letters such as "I" map
    // to the ASCII forms compared below.
    String extension = NeoFileUtils.getExtension(selectedFile).toLowerCase(Locale.ROOT);
    // The part is looked up when the file is chosen and goes, with the file, into a dialog shown
    // for the current simulation.
    MeshPart part = (MeshPart)lookupObject(MeshPart.class);
    // Extensions are compared case-insensitively; a file with an unrecognised extension matches no
    // branch, and nothing happens.
    if (extension.equals("dbs")) {
      new ReimportDbsPartDialog(selectedFile, part).show(getSimulationProcessObject());
    } else if (extension.equals("inp")) {
      new ReimportProstarPartDialog(selectedFile, part).show(getSimulationProcessObject());
    } else if (extension.equals("nas") || extension.equals("bdf") || extension.equals("dat")) {
      new ReimportNastranPartDialog(selectedFile, part).show(getSimulationProcessObject());
    } else if (extension.equals("pat") || extension.equals("ntl") || extension.equals("neu")) {
      new ReimportPatranPartDialog(selectedFile, part).show(getSimulationProcessObject());
    } else if (extension.equals("fro")) {
      new ReimportFroPartDialog(selectedFile, part).show(getSimulationProcessObject());
    } else if (extension.equals("stl")) {      
      new ReimportStlPartDialog(selectedFile, part).show(getSimulationProcessObject());
    }
  }

}
