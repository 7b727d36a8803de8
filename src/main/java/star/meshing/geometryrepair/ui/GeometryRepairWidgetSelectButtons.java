/*
 * Defines the selection toolbar buttons of the geometry repair widget and their localized
 * tooltips. Grow, shrink and multi-grow act on the current selection, through either the widget's
 * select controller or the panel's multi-grow dialog. Four zone buttons each call the panel's
 * selectZone with a different fixed value. SelectZoneMultiButton bundles the four zone buttons
 * into one control with a single Shift+Z shortcut. Several buttons are enabled only while the
 * face, edge and vertex counts add up to more than zero.
 */
package star.meshing.geometryrepair.ui;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import star.locale.Localizer;
import star.locale.annotation.StarField;

public class GeometryRepairWidgetSelectButtons
{
  @StarField("Grow face selection (+)")
  public static final String GROW_FACES = Localizer.getField("GROW_FACES");
  @StarField("Shrink face selection (-)")
  public static final String SHRINK_FACES = Localizer.getField("SHRINK_FACES");
  /**
   * The zone tooltips all show SHIFT+Z because the four zone buttons share the one shortcut set on
   * SelectZoneMultiButton.
   */
  @StarField("Select zone (SHIFT+Z)")
  public static final String SELECT_ZONE = Localizer.getField("SELECT_ZONE");
  @StarField("Add select zone (SHIFT+Z)")
  public static final String ADD_SELECT_ZONE = Localizer.getField("ADD_SELECT_ZONE");
  @StarField("Deselect zone (SHIFT+Z)")
  public static final String DESELECT_ZONE = Localizer.getField("DESELECT_ZONE");
  @StarField("Subset select zone (SHIFT+Z)")
  public static final String SUBSET_SELECT_ZONE = Localizer.getField("SUBSET_SELECT_ZONE");
  @StarField("Multiple grow selected (SHIFT+M)")
  public static final String MULTIGROW_SELECTED = Localizer.getField("MULTIGROW_SELECTED");
  
  public static class GrowFaceSelection extends GeometryRepairWidgetIconButton
  {
    public GrowFaceSelection(GeometryRepairWidgetPanel panel)
    {
      super("growselection.gif",GROW_FACES,panel);
    }
    
    /**
     * The constructor makes no setHotKey call, so the key is matched here instead. The test uses
     * the typed character, so any key producing '+' qualifies, with or without Shift. It fails
     * only while Ctrl is held, because the masked modifiers must differ from CTRL_MASK.
     */
    public boolean isHotkey(KeyEvent e)
    {
      return e.getKeyChar() == '+' && (e.getModifiers() & InputEvent.CTRL_MASK) != InputEvent.CTRL_MASK;
    }
    
    public void execute()
    {
      // Grows the face selection through the select controller, passing the arguments true and 1.
      getWidget().getSelectController().growFaceSelection(true, 1);
    }

    /**
     * Enabled when any face, edge or vertex is selected: counts 0, 0, 0 give false, while 2, 0, 0
     * give true.
     */
    public boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
    {
      return numSelectedFaces + numSelectedEdges + numSelectedVertices > 0;
    }
  }
  
  
  public static class MultiGrowSelectionButton extends GeometryRepairWidgetIconButton
  {
    public MultiGrowSelectionButton(GeometryRepairWidgetPanel panel)
    {
      super("growselection_multi.gif",MULTIGROW_SELECTED,panel);
      setHotKey(KeyEvent.VK_M,InputEvent.SHIFT_MASK);
    }
    
    public void execute()
    {
      ((GeometryRepairPanel)getPanel()).getMultiGrowDialog().show(getPanel().getSimulationProcessObject(), this);
      // Sets the Shift+M hotkey again after the dialog's show call returns, repeating the
      // constructor's call.
      this.setHotKey(KeyEvent.VK_M,InputEvent.SHIFT_MASK);
    }

    public boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
    {
      return numSelectedFaces + numSelectedEdges + numSelectedVertices > 0;
    }
  }
  
  
  
  public static class ShrinkFaceSelection extends GeometryRepairWidgetIconButton
  {
    public ShrinkFaceSelection(GeometryRepairWidgetPanel panel)
    {
      super("shrinkselection.gif",SHRINK_FACES,panel);
      setHotKey(KeyEvent.VK_S,InputEvent.CTRL_MASK);
    }

    /**
     * Matches the typed '-' character when Ctrl is not held, mirroring the grow button's '+' test.
     */
    public boolean isHotkey(KeyEvent e)
    {
      return e.getKeyChar() == '-' && (e.getModifiers() & InputEvent.CTRL_MASK) != InputEvent.CTRL_MASK;
    }
    
    public void execute()
    {
      getWidget().getSelectController().shrinkFaceSelection();
    }

    public boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
    {
      return numSelectedFaces + numSelectedEdges + numSelectedVertices > 0;
    }
  }
  
  /**
   * Unlike the deselect and subset buttons, this button and the add button do not override
   * isEnabledBySelection, so they keep the base class rule.
   */
  public static class SelectZoneButton extends GeometryRepairWidgetIconButton
  {
    public SelectZoneButton(GeometryRepairWidgetPanel panel)
    {
      super("selectzone.gif", SELECT_ZONE, panel);
    }

    public void execute()
    {
      // Passes 3 to the panel's selectZone; the add, deselect and subset buttons pass 1, 2 and 0,
      // so each zone button maps to one fixed value.
      getPanel().selectZone(3);
    }
  }

  public static class AddSelectZoneButton extends GeometryRepairWidgetIconButton
  {
    public AddSelectZoneButton(GeometryRepairWidgetPanel panel)
    {
      super("addzone.gif", ADD_SELECT_ZONE, panel);
    }

    public void execute()
    {
      getPanel().selectZone(1);
    }
  }
  
  public static class DeselectZoneButton extends GeometryRepairWidgetIconButton
  {
    public DeselectZoneButton(GeometryRepairWidgetPanel panel)
    {
      super("subtractzone.gif",DESELECT_ZONE, panel);
    }

    public void execute()
    {
      getPanel().selectZone(2);
    }

    /**
     * Deselect and subset use the same nonzero-sum rule as the grow and shrink buttons.
     */
    public boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
    {
      return numSelectedFaces + numSelectedEdges + numSelectedVertices > 0;
    }
  }
  
  public static class SubsetSelectZoneButton extends GeometryRepairWidgetIconButton
  {
    public SubsetSelectZoneButton(GeometryRepairWidgetPanel panel)
    {
      super("andzone.gif",SUBSET_SELECT_ZONE, panel);
    }

    public void execute()
    {
      getPanel().selectZone(0);
    }

    public boolean isEnabledBySelection(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
    {
      return numSelectedFaces + numSelectedEdges + numSelectedVertices > 0;
    }
  }

  public static class SelectZoneMultiButton extends GeometryRepairWidgetMultiIconButton
  {
    public SelectZoneMultiButton(GeometryRepairWidgetPanel panel)
    {
      super(panel);
      // Sub-buttons are added in the order select, add, deselect, subset; the single Shift+Z
      // hotkey is set on this container rather than on any sub-button.
      this.addButton(new GeometryRepairWidgetSelectButtons.SelectZoneButton(panel));
      this.addButton(new GeometryRepairWidgetSelectButtons.AddSelectZoneButton(panel));
      this.addButton(new GeometryRepairWidgetSelectButtons.DeselectZoneButton(panel));
      this.addButton(new GeometryRepairWidgetSelectButtons.SubsetSelectZoneButton(panel));
      this.setHotKey(KeyEvent.VK_Z,InputEvent.SHIFT_MASK);
    }
  }
}
