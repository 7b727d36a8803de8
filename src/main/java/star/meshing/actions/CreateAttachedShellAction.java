/*
 * Opens the attached-shell creation dialog, passing it every part surface currently selected.
 */
package star.meshing.actions;

import java.util.Collection;

import star.common.PartSurface;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.ui.CreateAttachedShellDialog;

@StarAction(display = "Create Attached Shell(s)")
public class CreateAttachedShellAction extends ActiveSimulationAction
{
  @Override
  public void setEnabled(boolean b)
  {
    // The requested state is ignored and the action is always enabled, even when the framework
    // asks to disable it.
    super.setEnabled(true);
  }

  public void performAction()
  {
    getSimulationProcessObject();
    
    Collection<PartSurface> c = lookupObjects(PartSurface.class);

    CreateAttachedShellDialog dialog = new CreateAttachedShellDialog(c);
    
    dialog.show(getSimulationProcessObject()); 
  }
}
