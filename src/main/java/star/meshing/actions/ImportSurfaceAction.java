/*
 * Offers a file chooser for surface mesh files and sends the chosen files to the importers that
 * accept their extensions. The importer list joins the simulation's surface importers with the
 * part import manager's list. The chooser's filters are built from those importers' extensions and
 * descriptions. A chosen file's extension picks importers by a case-insensitive match against
 * their visible and hidden extensions. Either one importer imports directly, or each importer's
 * panel is gathered, part panels go first, and an import dialog opens. Failures are raised as
 * NeoException and reported through the error manager instead of reaching the caller.
 */
package star.meshing.actions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;

import star.base.neo.NeoErrorManager;
import star.base.neo.NeoException;
import star.base.neo.NeoExtensionFilenameFilter;
import star.base.neo.NeoFileChooser;
import star.base.neo.NeoFileUtils;
import star.common.ImportManager.Importer;
import star.common.ImportManager.ImporterWithPanel;
import star.coremodule.RootProcessObject;
import star.coremodule.SimulationProcessObject;
import star.coremodule.SimulationProcessObjectProvider;
import star.coremodule.actions.FilesChooserAction;
import star.coremodule.ui.AbstractImportPanel;
import star.coremodule.ui.ImportGeometryDialog;
import star.coremodule.ui.StarFileOpenChooser;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.PartImportManager;
import star.meshing.ui.ImportPartPanel;

@StarAction(display="Import Surface Mesh...")
public class ImportSurfaceAction extends FilesChooserAction
  implements SimulationProcessObjectProvider {

  // Localization Constants
  @StarField("All Importable files")
  private static final String ALL_IMPORTABLE_FILES =
    Localizer.getField("ALL_IMPORTABLE_FILES");
  @StarField("Multiple files may only be imported simultaneously if they " +
    "are of the same type")
  private static final String HETEROGENEOUS_FILES_MSG =
    Localizer.getField("HETEROGENEOUS_FILES_MSG");
  /**
   * Reported when no importer panel was collected, which in practice means no importer matched the
   * file's extension.
   */
  @StarField("Surface file import unsuccessful.  Unrecognized file " +
    "extension.")
  private static final String SURFACE_IMPORT_MSG =
    Localizer.getField("SURFACE_IMPORT_MSG");
  /**
   * Used only by importFile, when one of several matching importers cannot supply a panel.
   */
  @StarField("Multiple importers for one file type not supported " +
    "unless they are of type ImporterWithPanel.")
  private static final String MULTIPLE_IMPORTER_MSG =
     Localizer.getField("MULTIPLE_IMPORTER_MSG");

  protected String iconResource() {return "star/meshing/actions/icons/ImportSurfaceActionIcon.png";}

  /**
   * Surface importers come first, then part importers; nothing removes repeats here, so
   * getImportersForFile removes them.
   */
  protected List<Importer> getImporters (SimulationProcessObject simObj) {
    List<Importer> importers = new ArrayList<Importer>();
    importers.addAll(simObj.getSimulation().getImportManager().getSurfaceImporters());

    importers.addAll(((PartImportManager)simObj.getSimulation().get(PartImportManager.class)).getImporterList());
    return importers;
  }


  protected NeoFileChooser createFileChooser () {
    SimulationProcessObject simObj = getSimulationProcessObject();

    List<Importer> importers = getImporters(simObj);

    /*
      The extensions are only listed in the "All Importable files" entry when
      there are fewer than 8 of them.  Entries whose description is already
      present are not added again.
    */

    int extensionCount = 0;
    // The first pass only counts extension entries, to decide whether the combined filter label
    // should list them.
    for ( int i = 0 ; i < importers.size() ; i++) {
      extensionCount += importers.get(i).getExtensions().length;
    }
    List<String> extensions   = new ArrayList<String>();
    List<String> descriptions = new ArrayList<String>();

    String allFilesText = ALL_IMPORTABLE_FILES;
    boolean showExtensionsInAllFiles = false;
    // For example, three importers with two extension entries each give 6, so the patterns are
    // listed; 8 or more leave the bare label.
    if ( extensionCount < 8) {
      showExtensionsInAllFiles = true;
      allFilesText += " (";
    }

    // The count is reset so that it tells whether a ", " separator is needed before the next
    // pattern.
    extensionCount = 0;
    for ( int i = 0 ; i < importers.size() ; i++) {
      String []importerExtensions   = importers.get(i).getExtensions();
      String []importerDescriptions = importers.get(i).getDescriptions();

      for ( int j = 0; j < importerExtensions.length ; j++) {
        String thisExt = importerExtensions[j];
        // A comma-separated group such as "stl, stla" becomes "*.stl, *.stla".
        String starred = "*." + importerExtensions[j].replaceAll(",\\s*",
                                                                 ", *.");
        // Description plus pattern is the key for skipping duplicates, so the same description
        // with different extensions is still kept.
        String thisDescription = importerDescriptions[j] + " (" + starred + ")";

        if ( showExtensionsInAllFiles) {
          if ( extensionCount > 0) allFilesText += ", ";
          allFilesText += starred;
        }

        // Now we want to add these to the lists only if they are not already
        // contained in them ...

        if ( ! descriptions.contains(thisDescription)) {
          // Both lists grow together, which keeps each extension at the same index as its
          // description in the chooser.
          descriptions.add(thisDescription);
          extensions.add(thisExt);
        }

        // Skipped duplicates are still counted and still appear in the combined label.
        extensionCount++;
      }
    }
    if ( showExtensionsInAllFiles) allFilesText += ")";

    // The same extension array drives both the per-type entries and the combined filter.
    String []extArray = extensions.toArray(new String[0]);
    StarFileOpenChooser chooser =
      new StarFileOpenChooser(extArray,
                              descriptions.toArray(new String[0]),
                              null, simObj.getSimulation());
    chooser.setExtensionValidated(false);

    NeoExtensionFilenameFilter filter =
      new NeoExtensionFilenameFilter(extArray, allFilesText);
    chooser.addChoosableFileFilter(filter);
    // The combined filter is also made the starting filter.
    chooser.setFileFilter(filter);

    // With several files chosen, the array form of fileSelected handles them.
    chooser.setMultiSelectionEnabled(true);
    return chooser;
  }

  public void importFile (SimulationProcessObject simObj, File selectedFile) {
    File []selectedFiles = new File[] {selectedFile};
    try {
      List<Importer> importers = getImportersForFile(simObj, selectedFile);

      List<AbstractImportPanel> pages = new ArrayList<AbstractImportPanel>();
      for ( Importer importer : importers) {
        try {
          // A failed cast is how an importer without a panel is detected.
          pages.add(((ImporterWithPanel) importer).
                    getImporterPanel(simObj, selectedFiles));
        } catch ( ClassCastException cce) {
          // A panel-less importer is accepted only as the sole match; it imports directly and no
          // dialog is shown.
          if ( importers.size() == 1) {
            importers.get(0).doImport(simObj, selectedFiles);
            return;
          } else {
            throw new NeoException(MULTIPLE_IMPORTER_MSG,Level.WARNING);
          }
        }
      }

      // This is empty when no importer matched the extension.
      if (pages.isEmpty()) {
        throw new NeoException(SURFACE_IMPORT_MSG,Level.WARNING);
      }

      new ImportGeometryDialog(sortPages(pages)).show(simObj);
    } catch ( NeoException e) {
      NeoErrorManager.getSingleton().notify(e, e.getSeverity());
    }

  }

  /**
   * Part panels are moved ahead of all others, and each group keeps its original order.
   */
  private List<AbstractImportPanel> sortPages(Collection<AbstractImportPanel> unsorted) {
    ArrayList<AbstractImportPanel> otherPanels = new ArrayList<AbstractImportPanel>();
    ArrayList<ImportPartPanel> partPanels = new ArrayList<ImportPartPanel>();
    for (AbstractImportPanel p: unsorted) {
       if(p instanceof ImportPartPanel) {
         partPanels.add((ImportPartPanel)p);
       } else {
         otherPanels.add(p);
       }
    }
    List<AbstractImportPanel> all = new ArrayList<AbstractImportPanel>();
    all.addAll(partPanels);
    all.addAll(otherPanels);
    return all;
  }




  /**
   * Implement the filter behavior.  This method is called after
   * JFileOpen dialog is called and a file is selected.
   */
  protected void fileSelected (File selectedFile) {
    SimulationProcessObject simObj = getSimulationProcessObject();

    // The path is recorded before import, so it is added to the recent list even if the import
    // later fails.
    addRecentImport(selectedFile.getAbsolutePath());

    File []selectedFiles = new File[] {selectedFile};
    try {
      List<Importer> importers = getImportersForFile(simObj, selectedFile);

      List<AbstractImportPanel> pages = new ArrayList<AbstractImportPanel>();
      for (Importer importer : importers) {
        try {
          pages.add(((ImporterWithPanel) importer).getImporterPanel(simObj,
                                                                    selectedFiles));
        } catch(ClassCastException cce) {
          // As in importFile, a sole panel-less importer imports at once and skips the dialog.
          if (importers.size() == 1){
            importers.get(0).doImport(simObj, selectedFiles);
            return;
          } else {
            throw new NeoException("Can't handle multiple importers for one file type, if they're not ImporterWithPanel s");
          }
        }
      }

      if((pages == null) || pages.isEmpty()){
        throw new NeoException(SURFACE_IMPORT_MSG,Level.WARNING);
      }

      new ImportGeometryDialog(sortPages(pages)).show(simObj);
    } catch (NeoException e) {
      NeoErrorManager.getSingleton().notify(e, e.getSeverity());
    }
  }

  /**
   * Implement the filter behavior.  This method is called after
   * JFileOpen dialog is called and a file(s) is selected.
   */
  protected void fileSelected (File[] selectedFiles) {
    SimulationProcessObject simObj = getSimulationProcessObject();

    // The array must hold at least one file; the first file's importers are the reference for all
    // others.
    addRecentImport(selectedFiles[0].getAbsolutePath());

    List<Importer> importers;
    try {
      importers = getImportersForFile(simObj, selectedFiles[0]);

      boolean sameImporter = true;
      // Only containment in the first file's set is checked: if the first file matches A and B and
      // a later one matches only A, the files still count as the same type.
      for (int j = 1; j < selectedFiles.length; j++) {
        addRecentImport(selectedFiles[j].getAbsolutePath());

        List<Importer> thisImporters = getImportersForFile(simObj, selectedFiles[j]);
        for (Importer importer : thisImporters) {
          if (!importers.contains(importer)) {
            sameImporter = false;
          }
        }
      }
      if(!sameImporter){
        throw new NeoException(HETEROGENEOUS_FILES_MSG);
      }
      // With exactly one importer, all files are imported directly, even when that importer could
      // supply a panel.
      if (importers.size() == 1) {
        importers.get(0).doImport(simObj, selectedFiles);
      } else {
        // With several importers, each must supply a panel for the whole file set, or the import
        // stops with an error.
        List<AbstractImportPanel> pages = new ArrayList<AbstractImportPanel>();
        for (Importer importer : importers) {
          try{
            pages.add(((ImporterWithPanel) importer).getImporterPanel(simObj,
                                                                      selectedFiles));
          } catch(ClassCastException cce) {
            throw new NeoException("Can't handle multiple importers for one file type, if they're not ImporterWithPanel s");
          }
        }
        if((pages == null) || pages.isEmpty()){
          throw new NeoException(SURFACE_IMPORT_MSG,Level.WARNING);
        }

        new ImportGeometryDialog(sortPages(pages)).show(simObj);
      }
    } catch(NeoException e) {
      NeoErrorManager.getSingleton().notify(e, e.getSeverity());
    }
  }

  /**
   * Recent paths are stored through RecentSurfaceImportAction's static list.
   */
  protected void addRecentImport(String path) {
    RecentSurfaceImportAction.addRecentImport(path);
  }


  /**
   * Each group may be comma-separated and is split before a case-insensitive match, e.g.
   * "stl, stla" matches "stla" and "STL".
   */
  private boolean checkImporterForExtension(Importer importer, 
                                            String ext,
                                            String []extensionGroups) {
    for (int j = 0; j < extensionGroups.length; j++) {
      // Splitting on a comma with optional spaces matches the grouping format used to build the
      // chooser patterns.
      String[] ej = extensionGroups[j].split(",\\s*");
      for (int k = 0; k < ej.length; k++) {
        if (ext.equalsIgnoreCase(ej[k])) {
          return true;
        }
      }
    }
    return false;
  }
  

  protected List<Importer> getImportersForFile(SimulationProcessObject simObj, 
                                               File f) 
    throws NeoException {
    // A file with no extension cannot be matched, so it fails at once.
    String ext = NeoFileUtils.getExtension(f);
    if (ext == null) {
      throw new NeoException("Cannot determine file type for file " + f);
    }
    List<Importer> foundImporters = new ArrayList<Importer>();
    List<Importer> importers      = getImporters(simObj);

    for (int i = 0; i < importers.size(); i++) {
      Importer importer = importers.get(i);
      // The check keeps an importer that appears in both sources from being returned twice.
      if (!foundImporters.contains(importer)) {
        // Hidden extensions can match here even though they never appear in the chooser filters.
        if (checkImporterForExtension(importer,
                                      ext,
                                      importer.getExtensions()) ||
            checkImporterForExtension(importer,
                                      ext,
                                      importer.getHiddenExtensions())) {
          foundImporters.add(importer);
        }
      }
    }
    return foundImporters;
  }

  /**
   * Every import path calls getSimulation, so the action is enabled only for simulation process
   * objects.
   */
  protected boolean shouldEnable(RootProcessObject rpo) {
    return super.shouldEnable(rpo) && (rpo instanceof SimulationProcessObject);
  }  
}
