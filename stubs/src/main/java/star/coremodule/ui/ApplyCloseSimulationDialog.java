// Stand-in for the host program's ApplyCloseSimulationDialog: Apply applies the SimulationPanel and stays open, Close closes.
package star.coremodule.ui;

import org.openide.DialogDescriptor;

import star.coremodule.SimulationProcessObject;

public abstract class ApplyCloseSimulationDialog extends OkCancelSimulationDialog {

    @Override
    protected Object[] getOptions() {
        return new Object[] {LBL_APPLY, LBL_CLOSE};
    }

    @Override
    protected DialogDescriptor createDescriptor(SimulationProcessObject simDataObj) {
        DialogDescriptor d = super.createDescriptor(simDataObj);
        d.setClosingOptions(new Object[] {LBL_CLOSE});
        return d;
    }
}
