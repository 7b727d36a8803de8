// Stand-in for the host program's ErrorDialog: shows an error message in a message box.
package star.coremodule.ui;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

public class ErrorDialog {

    private final String _message;

    public ErrorDialog(String message) {
        _message = message;
    }

    public void show() {
        if (!java.awt.GraphicsEnvironment.isHeadless()) {
            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(_message, NotifyDescriptor.ERROR_MESSAGE));
        }
    }
}
