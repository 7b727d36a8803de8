// Stand-in for the host program's NeoErrorManager: keeps the errors reported to the user, prints them to stderr
// and, with a display, shows them in a message box.
package star.base.neo;

import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class NeoErrorManager {

    private static final NeoErrorManager SINGLETON = new NeoErrorManager();

    private final List<Throwable> _notified = new ArrayList<>();

    public static NeoErrorManager getSingleton() {
        return SINGLETON;
    }

    public void notify(Throwable t) {
        notify(t, t instanceof NeoException ? ((NeoException) t).getLevel() : Level.SEVERE);
    }

    /** Reports t at the given level: below SEVERE it is shown as a warning. */
    public void notify(Throwable t, Level severity) {
        synchronized (_notified) {
            _notified.add(t);
        }
        System.err.println("NeoErrorManager: " + t);
        if (!GraphicsEnvironment.isHeadless()) {
            boolean warning = severity.intValue() < Level.SEVERE.intValue();
            String text = t.getMessage() == null ? t.toString() : t.getMessage();
            SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(null, text, warning ? "Warning" : "Error",
                    warning ? JOptionPane.WARNING_MESSAGE : JOptionPane.ERROR_MESSAGE));
        }
    }

    /** The errors reported so far, oldest first. */
    public List<Throwable> getNotified() {
        synchronized (_notified) {
            return new ArrayList<>(_notified);
        }
    }
}
