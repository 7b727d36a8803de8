// Stand-in for the host program's BasicDialog: a JDialog built from a DialogDescriptor whose buttons call the subclass hooks.
package star.coremodule.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import org.openide.DialogDescriptor;

import star.coremodule.HostWindow;
import star.coremodule.SimulationProcessObject;
import star.locale.annotation.StarDialog;

public abstract class BasicDialog {

    public static final String LBL_OK = "OK";
    public static final String LBL_CANCEL = "Cancel";
    public static final String LBL_HELP = "Help";
    public static final String LBL_APPLY = "Apply";
    public static final String LBL_CLOSE = "Close";

    private DialogDescriptor _descriptor;
    private Dialog _dialog;
    private boolean _applyEnabled = true;
    private boolean _finished;
    private static volatile BasicDialog _lastShown;

    /** Builds the descriptor and shows it modally; headless, it only builds it (the hooks stay callable). */
    public void show(SimulationProcessObject simDataObj) {
        show(simDataObj, null);
    }

    /** Shows the dialog placed next to the given component. */
    public void show(SimulationProcessObject simDataObj, Component relativeTo) {
        _lastShown = this;
        _finished = false;
        _descriptor = createDescriptor(simDataObj);
        _descriptor.setValid(_applyEnabled);
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        _dialog = createDialog(_descriptor, relativeTo);
        _dialog.setVisible(true);
        if (_descriptor.isModal()) {
            closed();
        }
    }

    /** A JDialog of the descriptor: its message above one button per option; the first is enabled while valid. */
    private JDialog createDialog(DialogDescriptor d, Component relativeTo) {
        Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        JDialog dialog = new JDialog(owner, d.getTitle(),
                d.isModal() ? Dialog.ModalityType.APPLICATION_MODAL : Dialog.ModalityType.MODELESS);
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        Object[] options = d.getOptions();
        for (int i = 0; i < options.length; i++) {
            Object option = options[i];
            JButton b = new JButton(String.valueOf(option));
            b.addActionListener(e -> press(d, dialog, option));
            buttons.add(b);
            if (i == 0) {
                b.setEnabled(d.isValid());
                d.addPropertyChangeListener(e -> b.setEnabled(d.isValid()));
                dialog.getRootPane().setDefaultButton(b);
            }
        }
        dialog.add((Component) d.getMessage(), BorderLayout.CENTER);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                d.setValue(DialogDescriptor.CLOSED_OPTION);
            }
        });
        dialog.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentHidden(ComponentEvent e) {
                closed();
            }
        });
        dialog.pack();
        HostWindow.fitScreen(dialog);
        dialog.setLocationRelativeTo(relativeTo);
        return dialog;
    }

    private void press(DialogDescriptor d, JDialog dialog, Object option) {
        d.setValue(option);
        if (d.getButtonListener() != null) {
            d.getButtonListener().actionPerformed(new ActionEvent(option, ActionEvent.ACTION_PERFORMED,
                    String.valueOf(option)));
        }
        if (isClosing(option)) {
            dialog.dispose();
        }
    }

    private void closed() {
        if (!_finished && _descriptor.getValue() == DialogDescriptor.CLOSED_OPTION) {
            processResult(DialogDescriptor.CLOSED_OPTION);
        }
        finish();
    }

    protected DialogDescriptor createDescriptor(SimulationProcessObject simDataObj) {
        Object[] options = getOptions();
        DialogDescriptor d = new DialogDescriptor(createContent(simDataObj), getTitle(), true, options, options[0],
                DialogDescriptor.DEFAULT_ALIGN, null, getActionListener());
        d.setClosingOptions(null);
        return d;
    }

    /** The component shown above the buttons. */
    protected abstract Component createContent(SimulationProcessObject simDataObj);

    protected Object[] getOptions() {
        return new Object[] {LBL_OK, LBL_CANCEL};
    }

    /** The title of the nearest @StarDialog on the class or its superclasses. */
    public String getTitle() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            StarDialog d = c.getAnnotation(StarDialog.class);
            if (d != null) {
                return d.title();
            }
        }
        return "";
    }

    protected ActionListener getActionListener() {
        return e -> processResult(e.getSource());
    }

    /** Runs the hook of the pressed option: OK (Apply) applies, Cancel, Close and the window's close button cancel. */
    protected void processResult(Object option) {
        if (LBL_OK.equals(option) || LBL_APPLY.equals(option)) {
            if (_applyEnabled) {
                onOk();
            }
        } else if (LBL_CANCEL.equals(option) || LBL_CLOSE.equals(option) || option == DialogDescriptor.CLOSED_OPTION) {
            onCancel();
        }
        if (_dialog == null && isClosing(option)) {
            finish();
        }
    }

    private boolean isClosing(Object option) {
        Object[] closing = _descriptor == null ? null : _descriptor.getClosingOptions();
        return option == DialogDescriptor.CLOSED_OPTION || closing == null
                || java.util.Arrays.asList(closing).contains(option);
    }

    private void finish() {
        if (!_finished) {
            _finished = true;
            onFinished();
        }
    }

    protected void onOk() {
    }

    protected void onCancel() {
    }

    /** Runs once after the dialog has closed, whichever way. */
    protected void onFinished() {
    }

    /** Enables or disables the OK (Apply) button. */
    public void enableApply(boolean enabled) {
        _applyEnabled = enabled;
        if (_descriptor != null) {
            _descriptor.setValid(enabled);
        }
    }

    public Dialog getDialog() {
        return _dialog;
    }

    /** The dialog shown last (headless: built last), so that a test can drive its hooks. */
    public static BasicDialog getLastShown() {
        return _lastShown;
    }
}
