/*
 * Builds the option form for importing STL files, including vertex merging, and sends the choices
 * to PartImportManager. The constructor fills parallel label and control lists in initComponents
 * and puts them in a titled panel in the centre. Two listeners tie the controls together: the
 * merge check box enables or disables the tolerance row, and the units combo moves the tolerance
 * field onto the selected units. When surface mode is shown, the files are first tested as binary
 * STL to decide whether a colour grouping is offered, and the inner operation reads every setting
 * from the panel when an import runs.
 */
package star.meshing.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.NeoComboBox;
import star.base.neo.NeoGui;
import star.common.Dimensions;
import star.common.Simulation;
import star.common.Units;
import star.common.ui.DoubleWithUnitsField;
import star.coremodule.SimulationProcessObject;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.PartImportManager;
import star.meshing.actions.ImportPartOperation;

public class ImportStlPartPanel extends ImportPartPanel {
   private static final long serialVersionUID = 1L;
   
   @StarField(value = "STL Import Options")
   public static final String STL_PART_IMPORT_OPTIONS = Localizer.getField("STL_PART_IMPORT_OPTIONS");
   
   @StarField(value = "solid")
   private static final String SOLID = Localizer.getField("SOLID");
   
   @StarField(value = "solids")
   private static final String SOLIDS = Localizer.getField("SOLIDS");
   
   @StarField(value = "Merge Vertices")
   private static final String MERGE_STL_VERTS = Localizer.getField("MERGE_STL_VERTS");
   
   @StarField(value = "Vertex Merge Tolerance:")
   private static final String VERTEX_MERGE_TOLERANCE = Localizer.getField("VERTEX_MERGE_TOLERANCE");
   
   @StarField(value = "color")
   private static final String COLOR = Localizer.getField("COLOR");
   /**
    * Created in initComponents; the getters below dereference these fields, so they rely on the
    * constructor having finished.
    */
   private JCheckBox _doMergeVertices = null;
   private DoubleWithUnitsField _vertexMergeTolerance = null;
   private JLabel _vertexMergeToleranceLabel = null;
   private NeoComboBox _unitsComboBox = null;
   /**
    * Decides whether a surface-mode row is added; the superclass always receives true for its own
    * flag, whatever this value is.
    */
   private boolean _showSurfaceMode;

   public ImportStlPartPanel(SimulationProcessObject simDataObj, File[] files, boolean showSurfaceMode) {
      super(simDataObj, files, true);

      this._showSurfaceMode = showSurfaceMode;

      List<JLabel> labels = new ArrayList();
      List<Component> components = new ArrayList();

      this.initComponents(labels, components);

      JPanel formPanel = NeoGui.createGroupLayoutPanel(labels, components);
      formPanel.setBorder(NeoGui.createTitledBorder(STL_PART_IMPORT_OPTIONS));
      this.add(formPanel, "Center");
   }

   protected String getAttributeLabel() {
      return COLOR;
   }

   /**
    * Used in place of getAttributeLabel when any file is not binary STL, so the surface-mode combo
    * is built without the colour entry.
    */
   protected String getNullAttributeLabel() {
      return null;
   }

   private void initComponents(List<JLabel> labels, List<Component> components) {
      this._doMergeVertices = new JCheckBox(MERGE_STL_VERTS);
      // Merging starts ticked, which matches the tolerance label and field starting enabled.
      this._doMergeVertices.setSelected(true);
      labels.add((JLabel)null);
      components.add(this._doMergeVertices);
      this._vertexMergeToleranceLabel = new JLabel(VERTEX_MERGE_TOLERANCE);
      // Defaults to 1.0E-5 in the simulation's preferred length units, for example 1.0E-5 m when
      // metres are preferred.
      this._vertexMergeTolerance = new DoubleWithUnitsField(1.0E-5D, this.getLengthUnits(this._simDataObj.getSimulation()));
      labels.add(this._vertexMergeToleranceLabel);
      components.add(this._vertexMergeTolerance);
      // Keeps the tolerance label and field enabled only while merging is ticked; unticking greys
      // them out but leaves the value in place, and getVertexMergeTolerance still passes it to the
      // importer.
      this._doMergeVertices.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            ImportStlPartPanel.this._vertexMergeToleranceLabel.setEnabled(ImportStlPartPanel.this.getDoMergeVertices());
            ImportStlPartPanel.this._vertexMergeTolerance.setEnabled(ImportStlPartPanel.this.getDoMergeVertices());
         }
      });
      // Part mode is offered only for more than one file, so a single-file import never shows that
      // row.
      if (this._files.length > 1) {
         labels.add(new JLabel(ImportDbsPartPanel.PART_MODE));
         components.add(this.getPartModeComboBox());
      }

      if (this._showSurfaceMode) {
         labels.add(new JLabel(ImportDbsPartPanel.SURFACE_MODE));
         boolean allBinaryFiles = true;
         PartImportManager partImportMgr = (PartImportManager)this._simDataObj.getSimulation().get(PartImportManager.class);

         // Stops at the first file that is not binary: with three files where the second fails the
         // test, the loop breaks at index 1 and the third file is never checked.
         for(int i = 0; i < this._files.length; ++i) {
            boolean isBinary = partImportMgr.isBinarySTLFile(this._files[i].getAbsolutePath());
            if (!isBinary) {
               allBinaryFiles = false;
               break;
            }
         }

         // The colour attribute option is offered only when every file is binary STL
         if (allBinaryFiles) {
            components.add(this.getSurfaceModeComboBox(this.getPatchLabel(), this.getPatchesLabel(), this.getGroupLabel(), this.getAttributeLabel()));
         } else {
            components.add(this.getSurfaceModeComboBox(this.getPatchLabel(), this.getPatchesLabel(), this.getGroupLabel(), this.getNullAttributeLabel()));
         }
      }

      labels.add(new JLabel(ImportDbsPartPanel.UNITS));
      // Kept in a field so the listener added below can read the selected units.
      this._unitsComboBox = this.getUnitsComboBox();
      components.add(this._unitsComboBox);
      labels.add((JLabel)null);
      components.add(this.getSetPreferredUnitsCheckBox());
      // The shell option row is placed after the units rows, at the end of the form.
      this.addCreateShellsOption(labels, components);
      // Re-applies the tolerance field's raw value with the units just chosen in the combo, so the
      // tolerance follows the import units rather than the simulation's preferred ones.
      this._unitsComboBox.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            ImportStlPartPanel.this._vertexMergeTolerance.set(ImportStlPartPanel.this._vertexMergeTolerance.getDoubleWithUnits().getRawValue(), (Units)ImportStlPartPanel.this._unitsComboBox.getSelectedItem());
         }
      });
   }

   /**
    * Builds a dimension set with length exponent 1 and asks the units manager for the preferred
    * units of that dimension.
    */
   private Units getLengthUnits(Simulation sim) {
      Dimensions dims = new Dimensions();
      dims.setLength(1);
      return sim.getUnitsManager().getPreferredUnits(dims.getDimensions());
   }

   public boolean getDoMergeVertices() {
      return this._doMergeVertices.isSelected();
   }

   public double getVertexMergeTolerance() {
      return this._vertexMergeTolerance.getDoubleValue();
   }

   protected String getPatchLabel() {
      return SOLID;
   }

   protected String getPatchesLabel() {
      return SOLIDS;
   }

   protected ImportPartOperation getImportOperation() {
      return new ImportStlPartPanel.ImportStlPartOperation();
   }

   /**
    * The single-file call takes no part mode, while the multi-file call adds the part-mode choice;
    * both read the merge flag, tolerance and shell choice from the panel at run time.
    */
   @StarOperation(title = "Importing STL part data")
   private class ImportStlPartOperation extends ImportPartOperation {
      public ImportStlPartOperation() {
         super(ImportStlPartPanel.this._simDataObj, ImportStlPartPanel.this._files, ImportStlPartPanel.this.getOpenScene());
      }

      protected void doImport(String filename) {
         ((PartImportManager)this.getSimulation().get(PartImportManager.class)).importStlPart(filename, ImportStlPartPanel.this.getSurfaceMode(), ImportStlPartPanel.this.getUnits(), ImportStlPartPanel.this.getDoMergeVertices(), ImportStlPartPanel.this.getVertexMergeTolerance(), ImportStlPartPanel.this.getCreateShells());
      }

      protected void doMultiImport(List<String> filenames) {
         ((PartImportManager)this.getSimulation().get(PartImportManager.class)).importStlParts(filenames, ImportStlPartPanel.this.getSurfaceMode(), ImportStlPartPanel.this.getPartMode(), ImportStlPartPanel.this.getUnits(), ImportStlPartPanel.this.getDoMergeVertices(), ImportStlPartPanel.this.getVertexMergeTolerance(), ImportStlPartPanel.this.getCreateShells());
      }
   }
}
