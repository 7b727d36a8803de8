/*
 * Builds the Swing panel for importing Fro surface files. The constructor fills parallel label and
 * component lists, wraps them in a titled group-layout form and places it at the centre of the
 * inherited layout. Part mode, units and preferred-units rows are always present, while the
 * surface mode row appears only when requested and the merge-by-name row only for several files.
 * The nested operation reads the panel's current selections and passes one or many filenames to
 * the simulation's PartImportManager.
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

/**
 * Panel that contains Fro specific options as well as the common options
 * from the superclass.
 */
public class ImportFroPartPanel extends ImportPartPanel {
  private static final long serialVersionUID = 1L;

  @StarField("Fro Surface Import Options")
  public static final String FRO_SURFACE_IMPORT_OPTIONS = Localizer
      .getField("FRO_SURFACE_IMPORT_OPTIONS");

  @StarField("Surface Mode:")
  public static final String SURFACE_MODE = Localizer.getField("SURFACE_MODE");

  @StarField("Patch")
  public static final String SURFACE = Localizer.getField("SURFACE");

  @StarField("Patches")
  public static final String SURFACES = Localizer.getField("SURFACES");

  @StarField("Part Mode:")
  public static final String PART_MODE = Localizer.getField("PART_MODE");

  @StarField("Units")
  public static final String UNITS = Localizer.getField("UNITS");

  /**
   * Assigned only after the superclass constructor returns, so initComponents reads it only
   * because it is called later in this constructor.
   */
  private boolean _showSurfaceMode;

  public ImportFroPartPanel(SimulationProcessObject simDataObj, File file,
      boolean showSurfaceMode) {
    // Wraps the single file in a one-element array, so _files.length is 1 and the merge checkbox
    // row is skipped.
    this(simDataObj, new File[] { file }, showSurfaceMode);
  }

  public ImportFroPartPanel(SimulationProcessObject simDataObj,
      File[] files, boolean showSurfaceMode) {
    super(simDataObj, files, showSurfaceMode);

    _showSurfaceMode = showSurfaceMode;

    // Entry i of labels and entry i of components form one form row, so every addition to one list
    // must be matched in the other.
    List<JLabel> labels = new ArrayList<JLabel>();
    List<Component> components = new ArrayList<Component>();
    // Must follow the assignment of _showSurfaceMode, because initComponents reads that field.
    initComponents(labels, components);

    JPanel formPanel = NeoGui.createGroupLayoutPanel(labels, components);
    formPanel.setBorder(NeoGui.createTitledBorder(FRO_SURFACE_IMPORT_OPTIONS));

    add(formPanel, BorderLayout.CENTER);
  }

  @Override
  protected String getAttributeLabel() {
    return null;
  }

  private void initComponents(List<JLabel> labels, List<Component> components) {
    labels.add(new JLabel(PART_MODE));
    components.add(getPartModeComboBox());

    if (_showSurfaceMode) {
      labels.add(new JLabel(SURFACE_MODE));
      components.add(getSurfaceModeComboBox(SURFACE, SURFACES));
    }

    if (_files.length > 1) {
      // A null label keeps the two lists the same length for a row that holds only the checkbox.
      labels.add(null);
      components.add(getMergeCellTypesByNameCheckBox());
    }

    // The inherited helper appends its own rows to both lists, which places them after the merge
    // option and before units.
    addCreateShellsOption(labels, components);

    labels.add(new JLabel(UNITS));
    components.add(getUnitsComboBox());

    labels.add(null);
    components.add(getSetPreferredUnitsCheckBox());
  }

  @Override
  protected ImportPartOperation getImportOperation() {
    return new ImportFroPartOperation();
  }

  @StarOperation(title = "Importing Fro surface data")
  private class ImportFroPartOperation extends ImportPartOperation {
    /**
     * Captures the panel's simulation object, file array and open scene at the moment the
     * operation is created.
     */
    public ImportFroPartOperation() {
      super(_simDataObj, _files, getOpenScene());
    }

    @Override
    protected void doImport(String filename) {
      // Option getters are evaluated here, so the import uses the selections showing when it runs.
      getSimulation(). get(PartImportManager.class).importFroPart(filename,
          getSurfaceMode(), getPartMode(), getMergeCellTypesByName(),
          getUnits(), getCreateShells());
    }

    @Override
    protected void doMultiImport(List<String> filenames) {
      // Sends all filenames in one manager call rather than importing them file by file.
      getSimulation().get(PartImportManager.class).importFroParts(filenames,
          getSurfaceMode(), getMergeCellTypesByName(), getPartMode(),
          getMergeCellTypesByName(), getUnits(), getCreateShells());

    }
  }
}
