/*
 * Groups four toolbar buttons for the geometry repair widget: auto repair, selective repair, undo
 * and redo, each with a localized tooltip and a keyboard shortcut. Each button's execute builds a
 * private GeometryRepairLockOperation subclass from the panel's simulation process object and runs
 * it. That operation's performAction calls the matching method on the widget's repair controller.
 * The two repair operations also disable both repair buttons in their start hook before handing
 * control to the superclass. Undo and redo each keep an availability flag, which callers set
 * through updateAfterUndoChange and which isEnabled combines with the normal enabled state.
 */
package star.meshing.geometryrepair.ui;

import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import star.coremodule.SimulationProcessObject;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.geometryrepair.GeometryRepairLockOperation;

public class GeometryRepairWidgetRepairButtons
{
  /**
   * Tooltip texts are looked up through Localizer by field name; the annotation carries the
   * default English text, including the shortcut shown to the user.
   */
  @StarField("Auto-repair geometry errors (A)")
  private static final String AUTO_REPAIR = Localizer.getField("AUTO_REPAIR");
  @StarField("Repair selected Faces (Shift+A)")
  private static final String SEL_REPAIR = Localizer.getField("SEL_REPAIR");
  @StarField("Undo last changes (CTRL+Z)")
  private static final String UNDO_STR = Localizer.getField("UNDO_STR");
  @StarField("Redo previous changes (CTRL+Y)")
  private static final String REDO_STR = Localizer.getField("REDO_STR");
      
  public static class AutoRepairButton extends GeometryRepairWidgetIconButton
  {
    public AutoRepairButton(GeometryRepairWidgetPanel panel)
    {
      super("autorepair.gif", AUTO_REPAIR, panel);
      setHotKey(KeyEvent.VK_A);
    }

    /**
     * Disables the button before the operation is even created, so it reads as busy at once; the
     * operation's start hook disables it again together with the selective repair button.
     */
    public void execute()
    {
      setEnabled(false);
      new ApplyOperation(getPanel().getSimulationProcessObject(), getPanel()).execute();
    }
    
    @StarOperation(title="Auto Repair Operation")
    private class ApplyOperation extends GeometryRepairLockOperation
    {
      public ApplyOperation(SimulationProcessObject sim, GeometryRepairWidgetPanel panel)
      {
        super(sim,panel);
      }
      
      protected void onError(Exception me)
      {
        super.onError(me);
      }
      
      protected void start()
      {
        // Disables this button and the selective repair button, which is reached through the
        // panel's repair pane, so neither repair is offered while this one runs; only then does
        // the superclass start run.
        AutoRepairButton.this.setEnabled(false);
        ((GeometryRepairPanel)AutoRepairButton.this.getPanel()).getRepairPane().getSelectiveRepairButton().setEnabled(false);
        super.start();
      }

      protected void performAction()
      {
        // The repair work itself is delegated entirely to the widget's repair controller.
        AutoRepairButton.this.getWidget().getRepairController().autoRepair();
      }

      protected void finish()
      {
        super.finish();
      }
    }
  }
  
  public static class SelectiveRepairButton extends GeometryRepairWidgetIconButton
  {
    public SelectiveRepairButton(GeometryRepairWidgetPanel panel)
    {
      super("fixSelected.png", SEL_REPAIR, panel);
      // Shift+A selects this button, while plain A belongs to the auto repair button.
      setHotKey(KeyEvent.VK_A, InputEvent.SHIFT_MASK);
    }

    public void execute()
    {
      setEnabled(false);
      new ApplyOperation(getPanel().getSimulationProcessObject(), getPanel()).execute();
    }
    
    @StarOperation(title="Auto Repair Operation")
    private class ApplyOperation extends GeometryRepairLockOperation
    {
      public ApplyOperation(SimulationProcessObject sim, GeometryRepairWidgetPanel panel)
      {
        super(sim,panel);
      }
      
      protected void onError(Exception me)
      {
        super.onError(me);
      }
      
      protected void start()
      {
        // Mirror of the auto repair start hook: disables this button and the auto repair button
        // before the superclass start runs.
        SelectiveRepairButton.this.setEnabled(false);
        ((GeometryRepairPanel)SelectiveRepairButton.this.getPanel()).getRepairPane().getAutoRepairButton().setEnabled(false);
        super.start();
      }

      protected void performAction()
      {
        SelectiveRepairButton.this.getWidget().getRepairController().selectiveRepair();
      }

      protected void finish()
      {
        super.finish();
      }
    }
  }
  
  static public class UndoButton extends GeometryRepairWidgetIconButton
  {
    /**
     * Set only through updateAfterUndoChange; it stays false until a caller reports that an undo
     * step exists.
     */
    private boolean _canUndo = false;
    
    public UndoButton(GeometryRepairWidgetPanel panel)
    {
      super("undo.png",UNDO_STR, panel);
      // Starts disabled: _canUndo is false and the component is explicitly disabled.
      updateAfterUndoChange(false);
      setHotKey(KeyEvent.VK_Z,InputEvent.CTRL_MASK);
      setMargin(new Insets(1,5,1,5));
    }

    public void execute()
    {
      new UndoButton.Operation(getPanel().getSimulationProcessObject(), getPanel()).execute();
    }

    /**
     * Enabled only when the undo flag and the component's own enabled state are both true, so
     * setEnabled(true) alone cannot enable the button while _canUndo is false.
     */
    public boolean isEnabled()
    {
      return _canUndo && super.isEnabled();
    }

    /**
     * Records whether undo is possible and mirrors it into the component's enabled state in one
     * call.
     */
    public void updateAfterUndoChange(boolean canUndo)
    {
      _canUndo = canUndo;
      setEnabled(canUndo);
    }

    @StarOperation(title="Undo")
    private class Operation extends GeometryRepairLockOperation
    {
      public Operation(SimulationProcessObject spo, GeometryRepairWidgetPanel panel)
      {
        super(spo,panel);
      }

      protected void performAction()
      {
        UndoButton.this.getWidget().getRepairController().undo();
      }
    }
  }
  
  static public class RedoButton extends GeometryRepairWidgetIconButton
  {
    private boolean _canRedo = false;
       
    public RedoButton(GeometryRepairWidgetPanel panel)
    {
      super("redo.png",REDO_STR, panel);
      updateAfterUndoChange(false);
      setHotKey(KeyEvent.VK_Y,InputEvent.CTRL_MASK);
      setMargin(new Insets(1,5,1,5));
    }

    /**
     * Accepts two shortcuts while the button is visible: Ctrl+Y, or Ctrl+Shift+Z. && binds tighter
     * than ||, so each key is paired with its own modifier set. The modifiers must match exactly,
     * so Ctrl+Alt+Y is rejected. CTRL_MASK+SHIFT_MASK equals their bitwise OR because the two
     * masks are distinct bits.
     */
    public boolean isHotkey(KeyEvent e)
    {
      if(!super.isVisible())
        return false;
      else if((e.getKeyCode()==KeyEvent.VK_Y) && (e.getModifiers()==InputEvent.CTRL_MASK) || 
              (e.getKeyCode()==KeyEvent.VK_Z) && (e.getModifiers()==(InputEvent.CTRL_MASK+InputEvent.SHIFT_MASK)))
        return true;
      else
        return false;
    }
    
    public void execute()
    {
      new RedoButton.Operation(getPanel().getSimulationProcessObject(), getPanel()).execute();
    }

    /**
     * Same rule as UndoButton: the redo flag and the normal enabled state must both be true.
     */
    public boolean isEnabled()
    {
      return _canRedo && super.isEnabled();
    }

    /**
     * Named like the undo button's method, but stores the redo flag.
     */
    public void updateAfterUndoChange(boolean canRedo)
    {
      _canRedo = canRedo;
      setEnabled(canRedo);
    }

    @StarOperation(title="Redo")
    private class Operation extends GeometryRepairLockOperation
    {
      public Operation(SimulationProcessObject spo, GeometryRepairWidgetPanel panel)
      {
        super(spo,panel);
      }

      protected void performAction()
      {
        // Redo runs through the repair controller inside its own GeometryRepairLockOperation, in
        // the same way as undo.
        RedoButton.this.getWidget().getRepairController().redo();
      }
    }
  }
}
