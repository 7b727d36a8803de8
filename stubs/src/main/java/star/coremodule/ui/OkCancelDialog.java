// Stand-in for the host program's OkCancelDialog: an OK/Cancel dialog around the subclass's content component.
package star.coremodule.ui;

import java.awt.Component;

import star.coremodule.SimulationProcessObject;

public abstract class OkCancelDialog extends BasicDialog {

    protected abstract Component getContent(SimulationProcessObject simDataObj);

    @Override
    protected Component createContent(SimulationProcessObject simDataObj) {
        return getContent(simDataObj);
    }
}
