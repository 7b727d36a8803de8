/*
 * Opens the part/part contact search dialog, starting it with an empty list rather than the
 * current selection.
 */
package star.meshing.actions;

import java.util.ArrayList;

import star.coremodule.actions.DialogAction;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.ui.FindPartPartContactsDialog;

@StarAction(display="Find Part/Part Contacts...")
public class FindPartPartContactsAction extends DialogAction
{
  protected BasicDialog createDialog()
  {
    return new FindPartPartContactsDialog(new ArrayList<>());
  }
}
