// Stand-in for the host program's EdtUtils: runs work on the Swing event thread.
package star.vis;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public final class EdtUtils {

    private EdtUtils() {
    }

    public static void invokeLater(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /** Runs r on the event thread and waits for it; on that thread it runs at once. */
    public static void invokeAndWait(Runnable r) throws InterruptedException, InvocationTargetException {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeAndWait(r);
        }
    }
}
