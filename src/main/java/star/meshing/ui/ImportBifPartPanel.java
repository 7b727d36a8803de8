/*
 * Builds the options panel for importing BIF part files and the operation that runs the import.
 * The constructor fills parallel label and component lists, hands them to a group-layout helper
 * and places the titled form in the centre of the inherited layout. When the import runs, the
 * inner operation reads the current choices from the panel's widgets and passes them to the
 * simulation's part import manager, with one call for a single file and another for several. The
 * element-type combo box exists only after initComponents, so the import helpers depend on the
 * constructor having run.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.NeoComboBox;
import star.base.neo.NeoGui;
import star.coremodule.SimulationProcessObject;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.PartImportManager;
import star.meshing.actions.ImportPartOperation;

public class ImportBifPartPanel extends ImportPartPanel {
    private static final long serialVersionUID = 1L;
    @StarField("BIF Import Options")
    public static final String BIF_PART_IMPORT_OPTIONS = Localizer.getField("BIF_PART_IMPORT_OPTIONS");
    @StarField("Surface Mode:")
    public static final String SURFACE_MODE = Localizer.getField("SURFACE_MODE");
    @StarField("Part Mode:")
    public static final String PART_MODE = Localizer.getField("PART_MODE");
    @StarField("Units:")
    public static final String UNITS = Localizer.getField("UNITS");
    @StarField("property Id")
    public static final String CELL_TYPE = Localizer.getField("CELL_TYPE");
    @StarField("property Ids")
    public static final String CELL_TYPES = Localizer.getField("CELL_TYPES");
    @StarField("Elements to Import: ")
    public static final String ELEMENTS_TO_IMPORT = Localizer.getField("ELEMENTS_TO_IMPORT");
    @StarField("Surface and Volume")
    public static final String ALL_ELEMENTS = Localizer.getField("ALL_ELEMENTS");
    @StarField("Surface Only")
    public static final String SURFACE_ELEMENTS = Localizer.getField("SURFACE_ELEMENTS");
    @StarField("Volume Only")
    public static final String VOLUME_ELEMENTS = Localizer.getField("VOLUME_ELEMENTS");

    /**
     * Selected index 0 means surface and volume, 1 surface only and 2 volume only, following the
     * order items are added in initComponents.
     */
    private NeoComboBox _elementTypes;
    /**
     * Must be set before initComponents runs, because that method reads it to decide whether the
     * surface-mode rows appear.
     */
    private boolean _showSurfaceMode;

    /**
     * Single-file constructor: wraps the file in a one-element array and passes its flag on as the
     * surface-mode flag.
     */
    public ImportBifPartPanel(SimulationProcessObject simDataObj, File file, boolean showBoundaryMode) {
        this(simDataObj, new File[]{file}, showBoundaryMode);
    }

    public ImportBifPartPanel(SimulationProcessObject simDataObj, File[] files, boolean showSurfaceMode) {
        super(simDataObj, files, showSurfaceMode);
        _showSurfaceMode = showSurfaceMode;
        // Labels and components are appended in pairs, so entry i of one list belongs with entry i
        // of the other; keep both lists the same length when adding rows.
        List<JLabel> labels = new ArrayList<JLabel>();
        List<Component> components = new ArrayList<Component>();
        initComponents(labels, components);
        JPanel formPanel = NeoGui.createGroupLayoutPanel(labels, components);
        formPanel.setBorder(NeoGui.createTitledBorder(BIF_PART_IMPORT_OPTIONS));

        add(formPanel, BorderLayout.CENTER);
    }

    private void initComponents(List<JLabel> labels, List<Component> components) {
        labels.add(new JLabel(PART_MODE));
        components.add(getPartModeComboBox());

        // Without surface mode the merge-by-name checkbox row is left out too, although
        // getMergeCellTypesByName is still read when importing.
        if (_showSurfaceMode) {
            labels.add(new JLabel(SURFACE_MODE));
            components.add(getSurfaceModeComboBox());

            labels.add(null);
            components.add(getMergeCellTypesByNameCheckBox());
        }
        // The shell option helper gets the same lists, so its rows land after the mode rows and
        // before the units row.
        addCreateShellsOption(labels, components);
        labels.add(new JLabel(UNITS));
        components.add(getUnitsComboBox());

        // A null label gives the preferred-units checkbox a row with an empty label slot.
        labels.add(null);
        components.add(getSetPreferredUnitsCheckBox());

        labels.add(new JLabel(ELEMENTS_TO_IMPORT));
        // Built here rather than in the field declaration, so the field stays null until the
        // constructor reaches this point.
        this._elementTypes = new NeoComboBox();
        this._elementTypes.addItem(ALL_ELEMENTS);
        this._elementTypes.addItem(SURFACE_ELEMENTS);
        this._elementTypes.addItem(VOLUME_ELEMENTS);
        components.add(this._elementTypes);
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
        // Returns null for both group and attribute labels; the DBS panel, by contrast, names a
        // group label.
        return null;
    }

    @Override
    protected String getAttributeLabel() {
        return null;
    }

    /**
     * Only "Volume Only" (index 2) turns surface import off; with index 0 both this and
     * doImportVolume return true.
     */
    private boolean doImportSurface() {
        return this._elementTypes.getSelectedIndex() != 2;
    }

    /**
     * Only "Surface Only" (index 1) turns volume import off; for example, index 2 gives surface
     * false and volume true.
     */
    private boolean doImportVolume() {
        return this._elementTypes.getSelectedIndex() != 1;
    }

    @Override
    protected ImportPartOperation getImportOperation() {
        return new ImportBifPartOperation();
    }

    @StarOperation(title = "Importing ${Branding.CADX_MEDINA} part data")
    private class ImportBifPartOperation extends ImportPartOperation {
        public ImportBifPartOperation() {
            // The simulation object, files and open scene are read from the enclosing panel when
            // the operation is created, not when it runs.
            super(ImportBifPartPanel.this._simDataObj, ImportBifPartPanel.this._files,
                    ImportBifPartPanel.this.getOpenScene());
        }

        /**
         * Single-file path: each option is read from the panel's widgets at the moment the import
         * runs.
         */
        @Override
        protected void doImport(final String filename) {
            ((PartImportManager) getSimulation().get(PartImportManager.class))
                    .importBifPart(filename, ImportBifPartPanel.this.getSurfaceMode(),
                            ImportBifPartPanel.this.getPartMode(),
                            ImportBifPartPanel.this.getMergeCellTypesByName(),
                            ImportBifPartPanel.this.getUnits(),
                            ImportBifPartPanel.this.doImportSurface(),
                            ImportBifPartPanel.this.doImportVolume(),
                            ImportBifPartPanel.this.getCreateShells());
        }

        /**
         * The multi-file call passes merge-by-name before part mode, the reverse of the
         * single-file call, plus a constant false in fourth place; keep this order in step with
         * importBifParts.
         */
        @Override
        protected void doMultiImport(List<String> filenames) {
            ((PartImportManager) getSimulation().get(PartImportManager.class))
                    .importBifParts(filenames,
                            ImportBifPartPanel.this.getSurfaceMode(),
                            ImportBifPartPanel.this.getMergeCellTypesByName(),
                            ImportBifPartPanel.this.getPartMode(),
                            false,
                            ImportBifPartPanel.this.getUnits(),
                            ImportBifPartPanel.this.doImportSurface(),
                            ImportBifPartPanel.this.doImportVolume(), ImportBifPartPanel.this.getCreateShells());
        }
    }
}
