/*
 * Builds the option form shown when importing pro-STAR part files and turns the chosen options
 * into an import call. The constructor hands the simulation object, files and match flag to
 * ImportPartPanel, then fills two parallel lists of labels and controls in initComponents and lays
 * them out in a titled group panel in the centre. The inner operation made by getImportOperation
 * reads the panel's surface mode, part mode, merge flag, units and shell choice only when the
 * import runs, and passes them to the simulation's PartImportManager.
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

public class ImportProstarPartPanel extends ImportPartPanel {
   @StarField(value = "Match patches to part surfaces by name")
   public static final String REIMPORT_SURFACE_MATCH_MODE = Localizer.getField("REIMPORT_SURFACE_MATCH_MODE");
   
   @StarField(value = "STAR-CD pro-STAR Part Import Options")
   public static final String PROSTAR_PART_IMPORT_OPTIONS = Localizer.getField("PROSTAR_PART_IMPORT_OPTIONS");
   
   @StarField(value = "Surface Mode:")
   public static final String SURFACE_MODE = Localizer.getField("SURFACE_MODE");
   
   @StarField(value = "cell type")
   private static final String CELL_TYPE = Localizer.getField("CELL_TYPE");
   
   @StarField(value = "cell types")
   private static final String CELL_TYPES = Localizer.getField("CELL_TYPES");
   
   @StarField(value = "group")
   private static final String GROUP = Localizer.getField("GROUP");
   
   @StarField(value = "Part Mode:")
   private static final String PART_MODE = Localizer.getField("PART_MODE");
   
   @StarField(value = "Units:")
   private static final String UNITS = Localizer.getField("UNITS");

   /**
    * Chooses between two layouts: true adds the surface-mode combo, while false leaves it out and
    * puts the match-mode panel at the end of the form instead.
    */
   private boolean _matchPatchesToBoundariesByName;

   public ImportProstarPartPanel(SimulationProcessObject simDataObj, File file, boolean matchPatchesToBoundariesByName) {
      this(simDataObj, new File[]{file}, matchPatchesToBoundariesByName);
   }

   protected String getAttributeLabel() {
      return null;
   }

   public ImportProstarPartPanel(SimulationProcessObject simDataObj, File[] files, boolean matchPatchesToBoundariesByName) {
      super(simDataObj, files, matchPatchesToBoundariesByName);

      // Must be assigned before initComponents below, which branches on it; otherwise
      // initComponents would still see the default false and build the wrong rows.
      this._matchPatchesToBoundariesByName = matchPatchesToBoundariesByName;

      // The two lists stay the same length, so each label sits beside the control at the same
      // index.
      List<JLabel> labels = new ArrayList();
      List<Component> components = new ArrayList();

      this.initComponents(labels, components);

      JPanel formPanel = NeoGui.createGroupLayoutPanel(labels, components);
      formPanel.setBorder(NeoGui.createTitledBorder(PROSTAR_PART_IMPORT_OPTIONS));
      this.add(formPanel, "Center");
   }

   /**
    * Rows appear in the order added: part mode, surface mode when matching by name, the merge
    * check box only when more than one file is given, the shell option, units, the preferred-units
    * check box, and the match-mode panel only when not matching by name.
    */
   private void initComponents(List<JLabel> labels, List<Component> components) {
      labels.add(new JLabel(PART_MODE));
      components.add(this.getPartModeComboBox());
      if (this._matchPatchesToBoundariesByName) {
         labels.add(new JLabel(SURFACE_MODE));
         components.add(this.getSurfaceModeComboBox(CELL_TYPE, CELL_TYPES, GROUP));
      }

      if (this._files.length > 1) {
         // A null label keeps both lists aligned for a row that has no label of its own.
         labels.add((JLabel)null);
         components.add(this.getMergeCellTypesByNameCheckBox());
      }

      this.addCreateShellsOption(labels, components);
      labels.add(new JLabel(UNITS));
      components.add(this.getUnitsComboBox());
      labels.add((JLabel)null);
      components.add(this.getSetPreferredUnitsCheckBox());
      if (!this._matchPatchesToBoundariesByName) {
         labels.add((JLabel)null);
         components.add(this._matchModePanel);
      }

   }

   /**
    * Reads the user's current choice from the match-mode panel, which is placed in the form only
    * when the constructor's flag was false.
    */
   public Boolean getMatchPatchesToBoundariesByNameFlag() {
      return this._matchModePanel.isMatchByNameChosen();
   }

   protected ImportPartOperation getImportOperation() {
      return new ImportProstarPartPanel.ImportProstarPartOperation();
   }

   /**
    * Captures the simulation object, files and open scene when it is created; every other setting
    * is read from the enclosing panel only when doImport or doMultiImport runs, so later edits to
    * the form still take effect.
    */
   @StarOperation(title = "Importing STAR-CD pro-STAR surface data")
   private class ImportProstarPartOperation extends ImportPartOperation {
      public ImportProstarPartOperation() {
         super(ImportProstarPartPanel.this._simDataObj, ImportProstarPartPanel.this._files, ImportProstarPartPanel.this.getOpenScene());
      }

      protected void doImport(String filename) {
         ((PartImportManager)this.getSimulation().get(PartImportManager.class)).importProstarPart(filename, ImportProstarPartPanel.this.getSurfaceMode(), ImportProstarPartPanel.this.getPartMode(), ImportProstarPartPanel.this.getMergeCellTypesByName(), ImportProstarPartPanel.this.getUnits(), ImportProstarPartPanel.this.getCreateShells());
      }

      /**
       * Passes the whole list of file names to the manager in a single call instead of importing
       * them one at a time.
       */
      protected void doMultiImport(List<String> filenames) {
         ((PartImportManager)this.getSimulation().get(PartImportManager.class)).importProstarParts(filenames, ImportProstarPartPanel.this.getSurfaceMode(), ImportProstarPartPanel.this.getMergeCellTypesByName(), ImportProstarPartPanel.this.getPartMode(), ImportProstarPartPanel.this.getMergeCellTypesByName(), ImportProstarPartPanel.this.getUnits(), ImportProstarPartPanel.this.getCreateShells());
      }
   }
}
