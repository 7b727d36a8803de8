/*
 * Opens the part/part contact dialog; the dialog is built with no arguments, so it gets no manager
 * or selection from this action.
 */
package star.meshing.actions;

import star.coremodule.actions.DialogAction;
import star.coremodule.ui.BasicDialog;
import star.locale.annotation.StarAction;
import star.meshing.ui.CreatePartPartContactDialog;

@StarAction(display="Create Part/Part Contact")
public class CreatePartPartContactAction extends DialogAction {

    @Override
    protected BasicDialog createDialog() {
        return new CreatePartPartContactDialog();
    }
}
