/*
 * Builds the options panel for importing DBS part files and the operation that runs the import. A
 * database id chooser is filled from the first file, and the surface mode, part mode and merge
 * rows appear only when surface mode is shown; otherwise an inherited match-mode panel is added at
 * the end. The inner operation reads the chosen options, including the selected database id, and
 * passes them to the simulation's part import manager, either for one file or for several.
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

public class ImportDbsPartPanel extends ImportPartPanel {
    private static final long serialVersionUID = 1L;
    @StarField("DBS Import Options")
    public static final String DBS_PART_IMPORT_OPTIONS = Localizer.getField("DBS_PART_IMPORT_OPTIONS");
    @StarField("Database Id:")
    public static final String DB_ID = Localizer.getField("DB_ID");
    @StarField("Surface Mode:")
    public static final String SURFACE_MODE = Localizer.getField("SURFACE_MODE");
    @StarField("Part Mode:")
    public static final String PART_MODE = Localizer.getField("PART_MODE");
    @StarField("Units:")
    public static final String UNITS = Localizer.getField("UNITS");

    @StarField("cell type")
    public static final String CELL_TYPE = Localizer.getField("CELL_TYPE");
    @StarField("cell types")
    public static final String CELL_TYPES = Localizer.getField("CELL_TYPES");
    @StarField("group")
    public static final String GROUP = Localizer.getField("GROUP");

    /**
     * Created in initComponents from the first file and read through getDbsId each time an import
     * runs.
     */
    private DbsIdComboBox _dbsId;
    private boolean _showSurfaceMode;

    /**
     * Single-file constructor: wraps the file in a one-element array, and its flag becomes the
     * surface-mode flag.
     */
    public ImportDbsPartPanel(SimulationProcessObject simDataObj, File file, boolean showBoundaryMode) {
        this(simDataObj, new File[]{file}, showBoundaryMode);
    }

    public ImportDbsPartPanel(SimulationProcessObject simDataObj, File[] files, boolean showSurfaceMode) {
        super(simDataObj, files, showSurfaceMode);
        _showSurfaceMode = showSurfaceMode;
        // Labels and components are appended in pairs, so entry i of one list belongs with entry i
        // of the other, and a null label leaves a row's label empty.
        List<JLabel> labels = new ArrayList<JLabel>();
        List<Component> components = new ArrayList<Component>();
        initComponents(labels, components);
        JPanel formPanel = NeoGui.createGroupLayoutPanel(labels, components);
        formPanel.setBorder(NeoGui.createTitledBorder(DBS_PART_IMPORT_OPTIONS));

        add(formPanel, BorderLayout.CENTER);
    }

    private void initComponents(List<JLabel> labels, List<Component> components) {
        // Indexes the first file, so the files array must not be empty; with several files the id
        // choices still come only from the first.
        _dbsId = new DbsIdComboBox(_simDataObj, _files[0], false);
        labels.add(new JLabel(DB_ID));
        components.add(_dbsId);

        // Unlike the BIF panel, the part mode row is also hidden here when surface mode is off.
        if (_showSurfaceMode) {
            labels.add(new JLabel(PART_MODE));
            components.add(getPartModeComboBox());

            labels.add(new JLabel(SURFACE_MODE));
            components.add(getSurfaceModeComboBox());

            labels.add(null);
            components.add(getMergeCellTypesByNameCheckBox());
        }
        addCreateShellsOption(labels, components);

        labels.add(new JLabel(UNITS));
        components.add(getUnitsComboBox());

        labels.add(null);
        components.add(getSetPreferredUnitsCheckBox());
        // The match-mode panel appears only when surface mode is hidden, so at most one of the two
        // option sets is ever on screen.
        if (!_showSurfaceMode) {
            labels.add(null);
            components.add(_matchModePanel);
        }
    }

    @Override
    protected String getPatchLabel() {
        return CELL_TYPE;
    }

    @Override
    protected String getPatchesLabel() {
        return CELL_TYPES;
    }

    @Override
    protected String getGroupLabel() {
        // The group label is the only one of the four labels that differs from the BIF panel,
        // which returns null for it.
        return GROUP;
    }

    @Override
    protected String getAttributeLabel() {
        return null;
    }

    /**
     * Returns the chooser's selected entry as an int; both import paths read it at run time.
     */
    public int getDbsId() {
        return _dbsId.getSelectedEntry();
    }

    @Override
    protected ImportPartOperation getImportOperation() {
        return new ImportDbsPartOperation();
    }

    /**
     * Reports whether the inherited match-mode panel has match by name chosen, boxed as a Boolean;
     * that panel is only shown when surface mode is off.
     */
    public Boolean getMatchPatchesToBoundariesByNameFlag() {
        return _matchModePanel.isMatchByNameChosen();
    }

    @StarOperation(title = "Importing DBS part data")
    private class ImportDbsPartOperation extends ImportPartOperation {
        public ImportDbsPartOperation() {
            // The simulation object, files and open scene are read from the enclosing panel when
            // the operation is created, not when it runs.
            super(ImportDbsPartPanel.this._simDataObj, ImportDbsPartPanel.this._files,
                    ImportDbsPartPanel.this.getOpenScene());
        }

        /**
         * Single-file path: passes the database id together with the surface, part, merge, units
         * and shell choices.
         */
        @Override
        protected void doImport(final String filename) {
            ((PartImportManager) getSimulation().get(PartImportManager.class))
                    .importDbsPart(filename, ImportDbsPartPanel.this.getSurfaceMode(),
                            ImportDbsPartPanel.this.getPartMode(),
                            ImportDbsPartPanel.this.getMergeCellTypesByName(),
                            ImportDbsPartPanel.this.getUnits(),
                            ImportDbsPartPanel.this.getDbsId(),
                            ImportDbsPartPanel.this.getCreateShells());
        }

        /**
         * The multi-file call passes merge-by-name before part mode, unlike the single-file call,
         * and a constant false in fourth place; keep this order in step with importDbsParts.
         */
        @Override
        protected void doMultiImport(List<String> filenames) {
            ((PartImportManager) getSimulation().get(PartImportManager.class))
                    .importDbsParts(filenames,
                            ImportDbsPartPanel.this.getSurfaceMode(),
                            ImportDbsPartPanel.this.getMergeCellTypesByName(),
                            ImportDbsPartPanel.this.getPartMode(),
                            false,
                            ImportDbsPartPanel.this.getUnits(),
                            ImportDbsPartPanel.this.getDbsId(), ImportDbsPartPanel.this.getCreateShells());
        }
    }
}
