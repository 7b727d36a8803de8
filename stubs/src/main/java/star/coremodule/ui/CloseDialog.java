// Stand-in for the host program's CloseDialog: a dialog with one Close button around the subclass's content.
package star.coremodule.ui;

import java.awt.Component;

import star.coremodule.SimulationProcessObject;

public abstract class CloseDialog extends BasicDialog {

    protected abstract Component getContent(SimulationProcessObject simDataObj);

    @Override
    protected Component createContent(SimulationProcessObject simDataObj) {
        return getContent(simDataObj);
    }

    @Override
    protected Object[] getOptions() {
        return new Object[] {LBL_CLOSE};
    }
}
