// Stand-in for the host program's SceneWidgetControl: the state of a scene's widget panel area (nothing is shown).
package star.vis;

import javax.swing.JComponent;

import star.coremodule.ui.SourceEditorPanel;

public class SceneWidgetControl {

    SourceEditorPanel _panel;
    boolean _shown;
    boolean _acceptEnabled = true;
    String _mode = "Close";
    private JComponent _auxPanel;
    private boolean _closeEnabled = true;
    private boolean _nullifyOnClose;

    public void setModeToClose() {
        _mode = "Close";
    }

    public void setModeToApplyClose() {
        _mode = "ApplyClose";
    }

    public void setAcceptEnabled(boolean enabled) {
        _acceptEnabled = enabled;
    }

    public void setCloseEnabled(boolean enabled) {
        _closeEnabled = enabled;
    }

    public void setAuxPanel(JComponent panel) {
        _auxPanel = panel;
    }

    /** Whether closing the widget panel also drops it from the scene. */
    public void setNullifyWidgetPanelOnClose(boolean nullify) {
        _nullifyOnClose = nullify;
    }
}
