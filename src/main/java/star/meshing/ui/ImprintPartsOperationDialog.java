/*
 * Asks the user for an imprint mode and a tolerance before parts are imprinted. OkCancelDialog
 * calls getContent to obtain the inner panel, which is created once and reused, and onOk or
 * onCancel to record how the dialog was closed. Callers then read getSelectedMode, which yields
 * null unless OK was pressed, and getTolerance, which returns the entered value in SI units.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.NeoComboBox;
import star.base.neo.NeoGui;
import star.common.Dimensions;
import star.common.Simulation;
import star.common.Units;
import star.common.ui.DoubleWithUnitsField;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.OkCancelDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;

@StarDialog(title = "Imprint Parts")
public class ImprintPartsOperationDialog extends OkCancelDialog {
   @StarField(
      value = "Tolerance:"
   )
   public static final String TOLERANCE = Localizer.getField("TOLERANCE");
   @StarField(
      value = "Warning: Imprint operation will modify the existing Parts."
   )
   public static final String WARNING = Localizer.getField("WARNING");
   private ImprintPanel _panel;
   private Simulation _sim = null;
   /**
    * When true the panel also shows the discrete or CAD mode choice; otherwise only tolerance and
    * the warning appear.
    */
   private boolean _isAllCAD = false;

   public ImprintPartsOperationDialog(Simulation sim, boolean isAllCAD) {
      this._sim = sim;
      this._isAllCAD = isAllCAD;
   }

   /**
    * Stays false until onOk runs, and onCancel sets it back to false.
    */
   private boolean _okPressed = false;

   protected void onOk() {
      this._okPressed = true;
   }

   protected void onCancel() {
      this._okPressed = false;
   }

   public String getSelectedMode() {
      // Null both when the dialog was cancelled and when the content panel was never built.
      return this._panel != null && this._okPressed ? this._panel.getBooleanMode() : null;
   }

   public double getTolerance() {
      return this._panel.getTolerance();
   }

   protected Component getContent(SimulationProcessObject simDataObj) {
      // Built lazily once, so later calls return the same panel together with the values already
      // entered in it.
      if (this._panel == null) {
         this._panel = new ImprintPanel();
      }

      return this._panel;
   }

   private class ImprintPanel extends JPanel {
      private NeoComboBox<String> _modeCombo;
      private DoubleWithUnitsField _tolerance = null;

      public ImprintPanel() {
         this.buildUI();
      }

      public double getTolerance() {
         return this._tolerance.getSIValue();
      }

      public String getBooleanMode() {
         return (String)this._modeCombo.getSelectedItem();
      }

      private void buildUI() {
         this.setLayout(new BorderLayout());
         this._modeCombo = new NeoComboBox(new String[]{BooleanModeDialog.DISCRETE, BooleanModeDialog.CAD});
         Dimensions dims = new Dimensions();
         dims.setLength(1);
         // The default 1.0E-4 is expressed in the simulation's internal length units, and
         // getTolerance reads it back as an SI value.
         Units units = ImprintPartsOperationDialog.this._sim.getUnitsManager().getInternalUnits(dims.getDimensions());
         this._tolerance = new DoubleWithUnitsField(1.0E-4D, units);
         List<List<? extends Component>> components = new ArrayList();
         // Without all-CAD parts the mode row is left out, but the combo is still created, so
         // getBooleanMode still returns its current selection.
         if (ImprintPartsOperationDialog.this._isAllCAD) {
            components.add(Arrays.asList(new JComponent[]{new JLabel(BooleanModeDialog.BOOLEAN_MODE), this._modeCombo}));
         }

         components.add(Arrays.asList(new JComponent[]{new JLabel(ImprintPartsOperationDialog.TOLERANCE), this._tolerance}));
         components.add(Arrays.asList(new JLabel[]{new JLabel(ImprintPartsOperationDialog.WARNING)}));
         this.add(NeoGui.createGroupLayoutPanel(components), "Center");
         // Stops the panel from being shrunk below the size its rows need.
         this.setMinimumSize(this.getPreferredSize());
      }
   }
}
