// Stand-in for the host program's OkCancelSimulationDialog: OK applies the subclass's SimulationPanel, any close closes it.
package star.coremodule.ui;

import java.awt.Component;

import star.coremodule.SimulationProcessObject;

public abstract class OkCancelSimulationDialog extends BasicDialog {

    private SimulationPanel _panel;

    protected abstract SimulationPanel createPanel();

    @Override
    protected Component createContent(SimulationProcessObject simDataObj) {
        _panel = createPanel();
        _panel.update(simDataObj);
        return _panel;
    }

    @Override
    protected void onOk() {
        if (_panel != null && _panel.validateInput()) {
            _panel.preApply();
            _panel.onApply();
        }
    }

    @Override
    protected void onFinished() {
        if (_panel != null) {
            _panel.onClose();
        }
    }
}
