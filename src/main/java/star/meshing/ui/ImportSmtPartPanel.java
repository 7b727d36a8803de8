/*
 * Builds the option form for importing SMT part files and turns the choices into PartImportManager
 * calls. The constructor passes the simulation object, files and flag to ImportPartPanel, records
 * the flag, then fills parallel label and control lists in initComponents and places them in a
 * titled group panel. The label getters replace ImportPartPanel's wording with cell type, cell
 * types and group. The inner operation reads surface mode, part mode and units from the panel at
 * the moment an import runs.
 */
package star.meshing.ui;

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

public class ImportSmtPartPanel extends ImportPartPanel {
   private static final long serialVersionUID = 1L;
   
   @StarField(value = "SMT Import Options")
   public static final String SMT_PART_IMPORT_OPTIONS = Localizer.getField("SMT_PART_IMPORT_OPTIONS");
   
   @StarField(value = "Surface Mode:")
   public static final String SURFACE_MODE = Localizer.getField("SURFACE_MODE");
   
   @StarField(value = "Part Mode:")
   public static final String PART_MODE = Localizer.getField("PART_MODE");
   
   @StarField(value = "Units:")
   public static final String UNITS = Localizer.getField("UNITS");
   
   @StarField(value = "cell type")
   public static final String CELL_TYPE = Localizer.getField("CELL_TYPE");
   
   @StarField(value = "cell types")
   public static final String CELL_TYPES = Localizer.getField("CELL_TYPES");
   
   @StarField(value = "group")
   public static final String GROUP = Localizer.getField("GROUP");

   /**
    * True adds the part-mode and surface-mode rows; false hides both and adds the match-mode panel
    * instead.
    */
   private boolean _showSurfaceMode;

   /**
    * Wraps the single file in a one-element array and delegates, so both constructors end up on
    * the same layout path.
    */
   public ImportSmtPartPanel(SimulationProcessObject simDataObj, File file, boolean showBoundaryMode) {
      this(simDataObj, new File[]{file}, showBoundaryMode);
   }

   public ImportSmtPartPanel(SimulationProcessObject simDataObj, File[] files, boolean showSurfaceMode) {
      super(simDataObj, files, showSurfaceMode);

      // Set before initComponents, which reads it to pick the rows.
      this._showSurfaceMode = showSurfaceMode;

      List<JLabel> labels = new ArrayList();
      List<Component> components = new ArrayList();

      this.initComponents(labels, components);

      JPanel formPanel = NeoGui.createGroupLayoutPanel(labels, components);
      formPanel.setBorder(NeoGui.createTitledBorder(SMT_PART_IMPORT_OPTIONS));
      this.add(formPanel, "Center");
   }

   private void initComponents(List<JLabel> labels, List<Component> components) {
      // With the flag true the form is part mode, surface mode, units and the preferred-units box;
      // with it false it is units, the preferred-units box and the match-mode panel.
      if (this._showSurfaceMode) {
         labels.add(new JLabel(PART_MODE));
         components.add(this.getPartModeComboBox());
         labels.add(new JLabel(SURFACE_MODE));
         components.add(this.getSurfaceModeComboBox());
      }

      labels.add(new JLabel(UNITS));
      components.add(this.getUnitsComboBox());
      // The null label keeps the label and control lists aligned for the check box row.
      labels.add((JLabel)null);
      components.add(this.getSetPreferredUnitsCheckBox());
      if (!this._showSurfaceMode) {
         labels.add((JLabel)null);
         components.add(this._matchModePanel);
      }

   }

   protected String getPatchLabel() {
      return CELL_TYPE;
   }

   protected String getPatchesLabel() {
      return CELL_TYPES;
   }

   protected String getGroupLabel() {
      return GROUP;
   }

   protected String getAttributeLabel() {
      return null;
   }

   protected ImportPartOperation getImportOperation() {
      return new ImportSmtPartPanel.ImportSmtPartOperation();
   }

   /**
    * The user can only change this choice when the flag was false, since the match-mode panel is
    * added only then.
    */
   public Boolean getMatchPatchesToBoundariesByNameFlag() {
      return this._matchModePanel.isMatchByNameChosen();
   }

   /**
    * Holds the simulation object, files and open scene from construction time; surface mode, part
    * mode and units come from the panel when the import actually runs.
    */
   @StarOperation(title = "Importing SMT part data")
   private class ImportSmtPartOperation extends ImportPartOperation {
      public ImportSmtPartOperation() {
         super(ImportSmtPartPanel.this._simDataObj, ImportSmtPartPanel.this._files, ImportSmtPartPanel.this.getOpenScene());
      }

      protected void doImport(String filename) {
         ((PartImportManager)this.getSimulation().get(PartImportManager.class)).importSmtPart(filename, ImportSmtPartPanel.this.getSurfaceMode(), ImportSmtPartPanel.this.getPartMode(), ImportSmtPartPanel.this.getUnits());
      }

      /**
       * The fourth argument is a literal false here; no control on this panel feeds that position.
       */
      protected void doMultiImport(List<String> filenames) {
         ((PartImportManager)this.getSimulation().get(PartImportManager.class)).importSmtParts(filenames, ImportSmtPartPanel.this.getSurfaceMode(), ImportSmtPartPanel.this.getPartMode(), false, ImportSmtPartPanel.this.getUnits());
      }
   }
}
