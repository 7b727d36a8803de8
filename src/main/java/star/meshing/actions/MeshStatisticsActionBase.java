package star.meshing.actions;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JLabel;

import star.base.neo.NeoComboBox;
import star.base.neo.NeoGui;
import star.base.neo.NeoProperty;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.ui.PropertiesDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.CurrentDescriptionSource;
import star.meshing.MeshPartDescriptionSource;
import star.meshing.RootDescriptionSource;
import star.meshing.SimulationMeshPartDescriptionSourceManager;

/**
 * Base class to show statistics dialogs for mesh part description
 * sources. This abstract class uses template methods to generate
 * the dialog.
 *
 * Subclasses supply the property tag and its label, the dialog
 * title and the statistics for a given description source.
 */
public abstract class MeshStatisticsActionBase extends ActiveSimulationAction {
  @StarField(value="Descriptions")
  private final static String DESCRIPTIONS = 
    Localizer.getField("DESCRIPTIONS");

  /**
   * Return the key of the property shown in this action.
   */
  protected abstract String getPropertyTag();

  /**
   * Return the label of the property shown in this action.
   */
  protected abstract String getPropertyLabel();

  /**
   * Return the title used for the dialog.
   */
  protected abstract String getDialogTitle();

  /**
   * Initialize any objects needed by this action.
   */
  protected abstract void initObjects();

  /**
   * Return the neo properties container for the given
   * description source.
   */
  protected abstract NeoProperty getStatistics(MeshPartDescriptionSource source);

  /**
   * A single-entry map from the property tag to its label, which the properties dialog uses to
   * label its content.
   */
  private HashMap<String,String> getLocalizedLabelMap() {
    HashMap<String,String> map = new HashMap<String,String>();
    map.put(getPropertyTag(), getPropertyLabel());
    return map;
  }
  /**
   * This performs the action
   */
  public void performAction() {
    // Subclass objects are initialised on every invocation, before the first getStatistics call.
    this.initObjects();
    
    SimulationMeshPartDescriptionSourceManager sourceMan = 
      (SimulationMeshPartDescriptionSourceManager)
      getSimulationProcessObject().getSimulation().
          get(SimulationMeshPartDescriptionSourceManager.class);
    
    // The dialog opens with the statistics of the root source, which is also the first item added
    // to the combo box.
    NeoProperty stats = this.getStatistics(sourceMan.getRootDescriptionSource());

    PartStatisticsDialog dlg = 
      new PartStatisticsDialog(this.getDialogTitle(), 
                               this.getLocalizedLabelMap(), stats);
    dlg.show(this.getSimulationProcessObject());
  }

  @StarDialog(title="Statistics")
  private class PartStatisticsDialog extends PropertiesDialog {
    NeoComboBox _description = new NeoComboBox();
    
    public PartStatisticsDialog(String title, HashMap<String,String> keyToLocalizedLabelMap,
                            NeoProperty content) {
      super(title, keyToLocalizedLabelMap, content);
      
      JLabel descLabel = NeoGui.createLabeledComponent(DESCRIPTIONS, _description);
      
      SimulationMeshPartDescriptionSourceManager sourceMan = 
        (SimulationMeshPartDescriptionSourceManager)
        MeshStatisticsActionBase.this.getSimulationProcessObject().getSimulation().
            get(SimulationMeshPartDescriptionSourceManager.class);
      
      this.getPanel().add(NeoGui.createGroupLayoutPanel(descLabel, _description), BorderLayout.NORTH);
      
      // Item order is root first, then surface-mesh sources, then the current source last.
      _description.addItem(sourceMan.getRootDescriptionSource());
      MeshPartDescriptionSource currentDesc = null;

      // Root is skipped because it is already listed. The current source is held back so it is
      // appended last, even if it does not describe surface meshes.
      for (MeshPartDescriptionSource s : sourceMan.getObjects()) {
        if(s instanceof RootDescriptionSource){
          continue;
        }
        else if(s instanceof CurrentDescriptionSource){
          currentDesc = s;
          continue;
        }
        if (!s.describesSurfaceMeshes())
          continue;
        _description.addItem(s);
      }
      if(currentDesc != null){
        _description.addItem(currentDesc);
      }
      
      // The listener is registered only after the items are filled, so filling the list does not
      // run it.
      _description.addActionListener(new DescriptionListener(this));
    }

    private class DescriptionListener implements ActionListener
    {
      PartStatisticsDialog _dlg;

      public DescriptionListener(PartStatisticsDialog dlg)
      {
        _dlg = dlg;
      }

      /**
       * Recomputes the statistics for the newly selected source and refreshes the table in place.
       */
      public void actionPerformed(ActionEvent e)
      {
        // Update properties
        NeoComboBox cb = (NeoComboBox) e.getSource();
        MeshPartDescriptionSource source = (MeshPartDescriptionSource) cb.getSelectedItem();
        NeoProperty stats = MeshStatisticsActionBase.this.getStatistics(source);
        _dlg.updateTableData(stats,
          MeshStatisticsActionBase.this.getSimulationProcessObject().getSimulation());
      }
    }
  }
}
