package star.meshing.ui;

import java.util.Collection;

import javax.swing.JCheckBox;

import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.MeshActionManager;
import star.meshing.MeshPart;

/**
 * Dialog for splitting parts by surface topology with the combine part
 * option.
 *
 */
@StarDialog(title="Split Parts Options")
public class SplitPartsBySurfaceTopologyDialog extends OkCancelSimulationDialog 
{
  /**
   * Constructor.
   * @param parts The parts to split by topology.
   */
  public SplitPartsBySurfaceTopologyDialog(Collection <MeshPart> parts)
  {
    super();
    // The caller's collection is kept as is, not copied. Changes made to it before the operation
    // runs reach the split.
    _parts = parts;
  }

  /**
   * Creates the UI panel.  Overrides the superclass method.
   *
   * @return The panel.
   */
  protected SimulationPanel createPanel() 
  {
    // One panel is kept, so onOk() and ApplyOperation read the same check box.
    if (_panel == null) 
    {
      _panel = new Panel();
    }
    return _panel;
  }

  /**
   * When "OK" pressed. 
   */
  protected void onOk() 
  {
    // OK runs the same split as Apply.
    _panel.onApply();
  }

  /**
   * Panel.
   */
  private class Panel extends SimpleSimulationPanel 
  {
    /**
     * Constructor for the panel.
     */
    public Panel() 
    {
      // The check box is the only control and starts unchecked, so parts are not combined by
      // default.
      add(_combinePartsBox);
    }

    /**
     * Updates the data within a panel after the user modifies selections to
     * objects of interest in the data tree.
     *
     * @param simDataObj The simulation with the data to update.
     */
    public void update(SimulationProcessObject simDataObj) 
    {
      _simDataObj = simDataObj;
      super.update(simDataObj);
    }

    /**
     * When "Apply" pressed. 
     */
    public void onApply() 
    {
      // The split runs as a SimulationLockOperation on the object stored by update(). update()
      // must therefore run before Apply or OK.
      new ApplyOperation(_simDataObj).execute();
    }

    /**
     * Gets whether the user has selected "Combine Parts".
     *
     * @return True if the parts are to be combined.
     */
    public boolean getCombineParts() 
    {
      // This is read when the operation runs, not when the dialog opens.
      return _combinePartsBox.isSelected();
    }
    
    private SimulationProcessObject _simDataObj;
    private JCheckBox               _combinePartsBox = new JCheckBox(COMBINE_PARTS, false);
  }

  /**
   * The operation associated with the Apply button.
   */
  @StarOperation(title = "Splitting part by topology")
  private class ApplyOperation extends SimulationLockOperation 
  {
    /** 
     * Constructor.
     *
     * @param sim The simulation.
     */
    public ApplyOperation(SimulationProcessObject sim) 
    {
      super(sim);
    }

    /**
     * Performs the action.
     */
    protected void performAction() 
    {
      SimulationProcessObject cso = getSimulationProcessObject();
      Simulation sim         = cso.getSimulation();
      // The manager comes from the operation's simulation, not from any of the parts.
      MeshActionManager mam = (MeshActionManager) sim.get(MeshActionManager.class);

      // The parts passed to the constructor are split, combined or not as the check box says.
      mam.splitPartsBySurfaceTopology(_parts, _panel.getCombineParts());
    }
  }

  /**
   * Combine parts.
   */
  @StarField("Combine Parts With Shared Part Surfaces")
  private static final String COMBINE_PARTS = Localizer.getField("COMBINE_PARTS");

  /**The parts to be split.*/
  private Collection<MeshPart> _parts = null;
  /**The panel of this dialog.*/
  private Panel               _panel  = null;
}
