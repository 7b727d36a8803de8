// Stand-in for the host program's SourceEditorDialog: an Apply/Close dialog hosting a SourceEditorPanel.
package star.coremodule.ui;

public class SourceEditorDialog extends ApplyCloseSimulationDialog {

    private final SourceEditorPanel _panel;

    public SourceEditorDialog(SourceEditorPanel panel) {
        _panel = panel;
    }

    @Override
    protected SimulationPanel createPanel() {
        return _panel;
    }

    @Override
    public String getTitle() {
        return _panel.getTitle();
    }
}
