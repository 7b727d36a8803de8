// Stand-in for the host program's DialogAction: shows the dialog its subclass creates.
package star.coremodule.actions;

import star.coremodule.ui.BasicDialog;

public abstract class DialogAction extends ActiveSimulationAction {

    protected abstract BasicDialog createDialog();

    @Override
    public void performAction() {
        BasicDialog dialog = createDialog();
        if (dialog != null) {
            dialog.show(getSimulationProcessObject());
        }
    }
}
