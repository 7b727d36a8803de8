// Stand-in for the host program's SceneWidgetControl: the state of a scene's widget panel area, shown in a window of its own.
package star.vis;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import star.coremodule.HostWindow;
import star.coremodule.ui.SourceEditorPanel;

public class SceneWidgetControl {

    SourceEditorPanel _panel;
    boolean _shown;
    boolean _acceptEnabled = true;
    String _mode = "Close";
    private JComponent _auxPanel;
    private boolean _closeEnabled = true;
    private boolean _nullifyOnClose;
    private JDialog _window;
    private final JButton _apply = new JButton("Apply");
    private final JButton _close = new JButton("Close");

    public void setModeToClose() {
        _mode = "Close";
    }

    public void setModeToApplyClose() {
        _mode = "ApplyClose";
    }

    public void setAcceptEnabled(boolean enabled) {
        _acceptEnabled = enabled;
        _apply.setEnabled(enabled);
    }

    public void setCloseEnabled(boolean enabled) {
        _closeEnabled = enabled;
        _close.setEnabled(enabled);
    }

    public void setAuxPanel(JComponent panel) {
        _auxPanel = panel;
    }

    /** Whether closing the widget panel also drops it from the scene. */
    public void setNullifyWidgetPanelOnClose(boolean nullify) {
        _nullifyOnClose = nullify;
    }

    /**
     * The scene view is not drawn: the panel shows in a window of its own, with Apply (in the apply mode) or
     * Create (in the create mode) and Close, which closes the panel (its onClose). Headless, nothing is shown.
     */
    void show(String sceneName) {
        SourceEditorPanel panel = _panel;
        if (GraphicsEnvironment.isHeadless() || panel == null) {
            return;
        }
        SwingUtilities.invokeLater(() -> {
            if (_window != null) {
                return;
            }
            _window = new JDialog((java.awt.Frame) null, panel.getTitle().isEmpty() ? sceneName : panel.getTitle());
            _window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            for (java.awt.event.ActionListener l : _apply.getActionListeners()) {
                _apply.removeActionListener(l);
            }
            for (java.awt.event.ActionListener l : _close.getActionListeners()) {
                _close.removeActionListener(l);
            }
            _apply.addActionListener(e -> panel.onApply());
            _close.addActionListener(e -> close(panel));
            if (!_mode.equals("Close")) {
                _apply.setText(_mode.equals("Create") ? "Create" : "Apply");
                buttons.add(_apply);
            }
            buttons.add(_close);
            if (_auxPanel != null) {
                buttons.add(_auxPanel, 0);
            }
            _window.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    if (_closeEnabled) {
                        close(panel);
                    }
                }
            });
            _window.add(new JScrollPane(panel), BorderLayout.CENTER);
            _window.add(buttons, BorderLayout.SOUTH);
            _window.pack();
            HostWindow.fitScreen(_window);
            _window.setVisible(true);
        });
    }

    /** Takes the window away; the panel is not closed. */
    void hide() {
        SwingUtilities.invokeLater(() -> {
            if (_window != null) {
                _window.dispose();
                _window = null;
            }
        });
    }

    private void close(SourceEditorPanel panel) {
        hide();
        _shown = false;
        panel.onClose();
        if (_nullifyOnClose && _panel == panel) {
            _panel = null;
        }
    }
}
