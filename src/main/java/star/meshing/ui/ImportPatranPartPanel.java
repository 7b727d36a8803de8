/*
 * Builds the options form for importing Patran files as parts, and supplies the operation that
 * runs the import. The constructor lets the base panel create its shared widgets, then fills
 * parallel label and component lists, lays them out as a titled form and adds it in the centre.
 * Which rows appear depends on the file count and on the surface mode flag. The inner operation
 * reads the selections and calls the simulation's PartImportManager.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.NeoGui;
import star.coremodule.SimulationProcessObject;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.PartImportManager;
import star.meshing.actions.ImportPartOperation;

public class ImportPatranPartPanel extends ImportPartPanel
{
  private static final long serialVersionUID = 1L;

  // Java 'externalize-strings' directive
  @StarField("Patran Surface Import Options")
  public static final String PATRAN_SURFACE_IMPORT_OPTIONS = Localizer.getField("PATRAN_SURFACE_IMPORT_OPTIONS");
  /**
   * Public because the Nastran panel reuses SURFACE_MODE, PROPERTY_ID, PROPERTY_IDS and UNITS.
   */
  @StarField("Surface Mode:")
  public static final String SURFACE_MODE = Localizer.getField("SURFACE_MODE");
  @StarField("Property ID")
  public static final String PROPERTY_ID = Localizer.getField("PROPERTY_ID");
  @StarField("Property IDs")
  public static final String PROPERTY_IDS = Localizer.getField("PROPERTY_IDS");
  @StarField("Part Mode:")
  public static final String PART_MODE = Localizer.getField("PART_MODE");
  @StarField("Units")
  public static final String UNITS = Localizer.getField("UNITS");

  private boolean _showSurfaceMode;

  public ImportPatranPartPanel(final SimulationProcessObject simDataObj,
                               final File file,
                               final boolean showSurfaceMode)
  {
    this(simDataObj, new File[] {file}, showSurfaceMode);
  }

  public ImportPatranPartPanel(final SimulationProcessObject simDataObj,
                               final File[] files,
                               final boolean showSurfaceMode)
  {
    // The same flag is the base class's show-open-scene argument, so the open scene checkbox is
    // shown only together with the surface mode row.
    super(simDataObj, files, showSurfaceMode);

    _showSurfaceMode = showSurfaceMode;

    List<JLabel> labels = new ArrayList<JLabel>();
    List<Component> components = new ArrayList<Component>();

    initComponents(labels, components);

    JPanel formPanel = NeoGui.createGroupLayoutPanel(labels, components);

    formPanel.setBorder(NeoGui.createTitledBorder(PATRAN_SURFACE_IMPORT_OPTIONS));

    add(formPanel, BorderLayout.CENTER);
  }

  @Override
  protected String getAttributeLabel()
  {
    // With no attribute label the surface box holds at most three items, so index 3 and the
    // attribute key never occur here.
    return(null);
  }

  private void initComponents(List<JLabel> labels, List<Component> components)
  {
    // Part mode is offered only for several files. For a single file the box is never built, so
    // getPartMode passes "undefined" to the importer and getDescription stays singular.
    if (_files.length > 1)
    {
      labels.add(new JLabel(PART_MODE));
      components.add(getPartModeComboBox());
    }
    if(_showSurfaceMode) {
      labels.add(new JLabel(SURFACE_MODE));
      // Property ID wording replaces patch. The box is built before the merge checkbox, so when
      // both are shown the checkbox starts enabled, because index 0 reports the per-patch key.
      components.add(getSurfaceModeComboBox(PROPERTY_ID, PROPERTY_IDS));
    }

    // append merge cell types checkbox for multi-file imports
    if(_files.length > 1) {
      // For a single file this row is absent, so getMergeCellTypesByName returns false.
      labels.add(null);
      components.add(getMergeCellTypesByNameCheckBox());
    }

    addCreateShellsOption(labels, components);

    // The units box must be built before the preferred units checkbox, which attaches its listener
    // only to an existing units box.
    labels.add(new JLabel(UNITS));
    components.add(getUnitsComboBox());

    labels.add(null);
    components.add(getSetPreferredUnitsCheckBox());
  }

  @Override
  protected ImportPartOperation getImportOperation()
  {
    return(new ImportPatranPartOperation());
  }

  @StarOperation(title="Importing Patran surface data")
  private class ImportPatranPartOperation extends ImportPartOperation
  {
    public ImportPatranPartOperation()
    {
      // The open scene choice is read once here, while the other options are read when doImport or
      // doMultiImport runs.
      super(ImportPatranPartPanel.this._simDataObj, ImportPatranPartPanel.this._files,
            ImportPatranPartPanel.this.getOpenScene());
    }

    @Override
    protected void doImport(String filename)
    {
      PartImportManager importManager = (PartImportManager) getSimulation().get(PartImportManager.class);

      importManager.importPatranPart(filename,
                                     getSurfaceMode(),
                                     getPartMode(),
                                     getMergeCellTypesByName(),
                                     getUnits(),
                                     getCreateShells());
    }

    @Override
    protected void doMultiImport(List<String> filenames)
    {
      PartImportManager importManager = (PartImportManager) getSimulation().get(PartImportManager.class);

      // Takes the whole list of file names in one call, with the same settings that doImport reads
      // for a single file.
      importManager.importPatranParts(filenames,
                                      getSurfaceMode(),
                                      getMergeCellTypesByName(),
                                      getPartMode(),
                                      getMergeCellTypesByName(),
                                      getUnits(),
                                      getCreateShells());
    }
  }
}
