package star.meshing.ui;

import java.util.Collection;
import java.util.Vector;

import javax.swing.JLabel;

import star.base.neo.NeoComboBox;
import star.base.neo.NeoGui;
import star.common.PartSurface;
import star.common.SplitByContactMode;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;

/**
 * Dialog for splitting part surfaces by contact.
 *
 */
@StarDialog(title="Split by Contact Options")
public class SplitPartSurfacesByContactDialog extends OkCancelSimulationDialog
{
  /**
   * Constructor.
   * @param partSurfaces The part surfaces to split by contact.
   */
  public SplitPartSurfacesByContactDialog(Collection partSurfaces)
  {
    super();
    // performAction() reads element 0 and passes this whole Vector, so the collection must be
    // non-empty.
    _partSurfaces = new Vector(partSurfaces);
  }

  /**
   * Creates the UI panel.  Overrides the superclass method.
   *
   * @return The panel.
   */
  protected SimulationPanel createPanel() 
  {
    // One panel is kept, so onOk() and ApplyOperation read the same combo box the user changed.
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
      _toolTip = new JLabel(TOOL_TIP);
      add(NeoGui.createGroupLayoutPanel(_toolTip, _splitByContactModeComboBox),
          "Center");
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

       // The item order defines the mode through SplitByContactMode.toEnum(index): 0 per patch, 1
       // per part surface, 2 per part. Reordering these lines changes which mode gets applied.
      if (_splitByContactModeComboBox.getItemCount() == 0)
      {
       _splitByContactModeComboBox.addItem(PER_CONTACTING_PATCH);
       _splitByContactModeComboBox.addItem(PER_CONTACTING_PART_SURFACE);
       _splitByContactModeComboBox.addItem(PER_CONTACTING_PART);
      // Per contacting patch is the default.
      _splitByContactModeComboBox.setSelectedIndex(0);
      }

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
     * Gets the split mode selected in the combo box.
     *
     * @return The split mode to use.
     */
    public SplitByContactMode getSplitByContactMode() 
    {
      int splitId          = _splitByContactModeComboBox.getSelectedIndex();
      SplitByContactMode indexSplitByContactMode = _splitByContactMode;
     
      // The mode comes straight from the selected index, so it depends on the item order set in
      // update().
      return SplitByContactMode.toEnum(splitId);
    }
    

    /** The split mode.*/
    private SplitByContactMode   _splitByContactMode;

    private SimulationProcessObject _simDataObj;

    /** The combo box that define the split mode.*/
    private NeoComboBox   _splitByContactModeComboBox  = new NeoComboBox();  
    
   }

  /**
   * The operation associated with the Apply button.
   */
  @StarOperation(title = "Splitting part by contact")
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
      // The manager of the first surface splits every stored surface. The mode is read from the
      // panel when the operation runs.
      PartSurface partSurface = (PartSurface) _partSurfaces.elementAt(0);
      partSurface.getManager().splitPartSurfacesByContact(_partSurfaces, _panel.getSplitByContactMode());
    }
  }

  @StarField("Patch")
  protected static final String PER_CONTACTING_PATCH = Localizer.getField("PER_CONTACTING_PATCH");
  @StarField("Part Surface")
  protected static final String PER_CONTACTING_PART_SURFACE = Localizer.getField("PER_CONTACTING_PART_SURFACE");
  @StarField("Part")
  protected static final String PER_CONTACTING_PART = Localizer.getField("PER_CONTACTING_PART");
  @StarField("Create One Part Surface per Contacting:")
  protected static final String TOOL_TIP = Localizer.getField("TOOL_TIP");
  /**The part surface.*/
  private Vector _partSurfaces  = null;
  /**The panel of this dialog.*/
  private Panel _panel    = null;
  /**Tooltip */
  private JLabel _toolTip       = null;
}
