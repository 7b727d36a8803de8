// Stand-in for the host program's SceneWidgetControl: the state of a scene's widget panel area (nothing is shown).
package star.vis;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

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
        if (_apply != null) {
            _apply.setEnabled(enabled);
        }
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

    private JButton _apply;

    /** The panel set on the scene, or null. */
    public SourceEditorPanel getPanel() {
        return _panel;
    }

    /** Shows the panel in a window of its own with the mode's buttons, as the scene's widget area would; nothing headless. */
    void show(String sceneName) {
        _shown = true;
        SourceEditorPanel panel = _panel;
        if (panel == null || GraphicsEnvironment.isHeadless()) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            JDialog window = new JDialog((java.awt.Frame) null, panel.getTitle() + " - " + sceneName, false);
            JPanel buttons = new JPanel();
            if (_mode.equals("ApplyClose")) {
                _apply = new JButton("Apply");
                _apply.setEnabled(_acceptEnabled);
                _apply.addActionListener(e -> {
                    panel.preApply();
                    if (panel.validateInput()) {
                        panel.onApply();
                    }
                });
                buttons.add(_apply);
            }
            JButton close = new JButton("Close");
            close.addActionListener(e -> {
                window.dispose();
                _apply = null;
                _shown = false;
                panel.onClose();
            });
            buttons.add(close);
            window.add(panel, BorderLayout.CENTER);
            window.add(buttons, BorderLayout.SOUTH);
            window.pack();
            window.setVisible(true);
        });
    }
}
