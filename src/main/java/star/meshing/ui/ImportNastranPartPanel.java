/*
 * Builds the options form for importing Nastran files as parts, and supplies the operation that
 * runs the import. The constructor lets the base panel create its shared widgets, then fills
 * parallel label and component lists and lays them out as a titled form in the centre. One flag
 * decides whether the part and surface mode choices appear, or the match mode panel instead. The
 * inner operation reads the panel's current selections and hands them, with the file name or
 * names, to the simulation's PartImportManager.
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

public class ImportNastranPartPanel extends ImportPartPanel
{
  private static final long serialVersionUID = 1L;

  // Java 'externalize-strings' directive
  @StarField("Nastran Part Import Options")
  public static final String NASTRAN_PART_IMPORT_OPTIONS = Localizer.getField("NASTRAN_PART_IMPORT_OPTIONS");
  @StarField("Part Mode:")
  public static final String PART_MODE = Localizer.getField("PART_MODE");

  /**
   * Kept so that initComponents, called later in the constructor, can pick which rows to build.
   */
  private boolean      _showSurfaceMode;

  public ImportNastranPartPanel(final SimulationProcessObject simDataObj,
                                final File   file,
                                final boolean showSurfaceMode)
  {
    this(simDataObj, new File[] {file}, showSurfaceMode);
  }

  public ImportNastranPartPanel(final SimulationProcessObject simDataObj,
                                final File[]  files,
                                final boolean showSurfaceMode)
  {
    // The same flag is passed as the base class's show-open-scene argument, so the open scene
    // checkbox appears only when the mode choices do.
    super(simDataObj, files, showSurfaceMode);

    _showSurfaceMode = showSurfaceMode;

    List<JLabel>     labels     = new ArrayList<JLabel>();
    List<Component>  components = new ArrayList<Component>();

    initComponents(labels, components);

    JPanel formPanel = NeoGui.createGroupLayoutPanel(labels, components);

    formPanel.setBorder(NeoGui.createTitledBorder(NASTRAN_PART_IMPORT_OPTIONS));

    add(formPanel, BorderLayout.CENTER);
  }

  @Override
  protected String getAttributeLabel()
  {
    // With no attribute label the surface mode box gets no per-attribute item, so getSurfaceMode
    // never returns the attribute key for this panel.
    return(null);
  }

  private void initComponents(List<JLabel>     labels,
                              List<Component>  components)
  {
    if(_showSurfaceMode) {
      labels.add(new JLabel(PART_MODE));
      components.add(getPartModeComboBox());

      // Built before the merge checkbox, so when that checkbox is created getSurfaceMode already
      // reports the per-patch key for index 0, and the checkbox starts enabled.
      labels.add(new JLabel(ImportPatranPartPanel.SURFACE_MODE));
      components.add(getSurfaceModeComboBox(ImportPatranPartPanel.PROPERTY_ID,
                                            ImportPatranPartPanel.PROPERTY_IDS));
    }

    labels.add(null);
    components.add(getMergeCellTypesByNameCheckBox());

    addCreateShellsOption(labels, components);

    // The units box must exist before the preferred units checkbox is built, because that checkbox
    // only attaches its listener to a units box that is already there.
    labels.add(new JLabel(ImportPatranPartPanel.UNITS));
    components.add(getUnitsComboBox());

    labels.add(null);
    components.add(getSetPreferredUnitsCheckBox());

    // Without surface mode the part and surface boxes are never created, so both modes report
    // "undefined" and the merge checkbox added above started disabled.
    if(!_showSurfaceMode) {
      labels.add(null);
      components.add(_matchModePanel);
    }
  }

  @Override
  protected ImportPartOperation getImportOperation()
  {
    return(new ImportNastranPartOperation());
  }

  public Boolean getMatchPatchesToBoundariesByNameFlag()
  {
    return _matchModePanel.isMatchByNameChosen();
  }

  @StarOperation(title="Importing Nastran surface data")
  private class ImportNastranPartOperation extends ImportPartOperation
  {
    public ImportNastranPartOperation()
    {
      // The open scene choice is read once, when the operation is built, while the other options
      // are read when doImport or doMultiImport runs.
      super(ImportNastranPartPanel.this._simDataObj, ImportNastranPartPanel.this._files,
            ImportNastranPartPanel.this.getOpenScene());
    }

    @Override
    protected void doImport(String filename)
    {
      PartImportManager importManager = (PartImportManager) getSimulation().get(PartImportManager.class);

      importManager.importNastranPart(filename,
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

      // Takes the whole list of file names in one call, with the same surface, part, merge, units
      // and shell settings that doImport reads.
      importManager.importNastranParts(filenames,
                                       getSurfaceMode(),
                                       getMergeCellTypesByName(),
                                       getPartMode(),
                                       getMergeCellTypesByName(),
                                       getUnits(),
                                       getCreateShells());
    }
  }
}
