// Stand-in for the host program's SimulationPanel: a panel of a simulation dialog, updated from and applied to a simulation.
package star.coremodule.ui;

import javax.swing.JPanel;

import star.common.Simulation;
import star.coremodule.SimulationProcessObject;

public abstract class SimulationPanel extends JPanel {

    private SimulationProcessObject _simDataObj;

    /** Called with the dialog's simulation before the panel is shown. */
    public void update(SimulationProcessObject simDataObj) {
        _simDataObj = simDataObj;
    }

    public SimulationProcessObject getSimulationProcessObject() {
        return _simDataObj;
    }

    /** Hook for panels that take the simulation itself; the dialogs call update(SimulationProcessObject). */
    public void update(Simulation sim) {
    }

    /** OK or Apply pressed: false keeps the dialog from applying. */
    public boolean validateInput() {
        return true;
    }

    /** Runs just before onApply. */
    public void preApply() {
    }

    /** OK or Apply pressed. */
    public void onApply() {
    }

    /** The dialog closed, whichever way. */
    public void onClose() {
    }
}
