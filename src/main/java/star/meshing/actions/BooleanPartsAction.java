package star.meshing.actions;

import org.openide.util.actions.SystemAction;

import star.common.CompositePart;
import star.coremodule.actions.CompositePartAssemblyAction;
import star.coremodule.actions.SubMenuAction;
import star.locale.annotation.StarAction;

/**
 * this action acts as a sub-menu of the boolean part actions.
 */
@StarAction(display = "Boolean")
public class BooleanPartsAction extends SubMenuAction implements CompositePartAssemblyAction
{

  public boolean isAvailable(CompositePart.CompositePartAssemblyInfo info)
  {
    // A dummy part always disables the sub-menu. Otherwise it is available only when all parts are
    // detached.
    if (info.containsDummyPart()) return false;

    if (info.areAllPartsDetached()) 
      return true;

    return false;
  }

  public SystemAction[] getActions()
  {
    return new SystemAction[]
    {
      SystemAction.get(UnitePartsAction.class),
      SystemAction.get(IntersectPartsAction.class),
      SystemAction.get(SubtractPartsAction.class),
      SystemAction.get(ImprintPartsAction.class)
    };
  }

  @Override
  public void setEnabled(boolean v)
  {
    if (v)
    {
      // Enabled only for a moment; the loop result below sets the final state.
      super.setEnabled(true);

      // enabled only if at least one of the sub actions is enabled.
      boolean enabled = false;
      for (SystemAction act : getActions())
      {
        // A null sub-action counts as disabled.
        if (act != null && act.isEnabled())
        {
          enabled = true;
          break;
        }
      }

      // If no sub-action is enabled, the sub-menu stays disabled even when asked to enable.
      super.setEnabled(enabled);
    }
    else
    {
      super.setEnabled(v);
    }
  }

  /**
   * This sub-menu action is shown without an icon.
   */
  public boolean useIcon()
  {
    return false;
  }

}
