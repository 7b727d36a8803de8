// Stand-in for the host program's NetBeans error manager: an exception notified through ErrorManager is shown to the user as the host's errors are.
package star.coremodule;

import java.util.Date;

import org.openide.ErrorManager;

import star.base.neo.NeoErrorManager;

public class HostErrorManager extends ErrorManager {

    @Override
    public void notify(int severity, Throwable t) {
        NeoErrorManager.getSingleton().notify(t);
    }

    @Override
    public Throwable attachAnnotations(Throwable t, Annotation[] arr) {
        return t;
    }

    @Override
    public Annotation[] findAnnotations(Throwable t) {
        return null;
    }

    @Override
    public Throwable annotate(Throwable t, int severity, String message, String localizedMessage, Throwable stackTrace,
            Date date) {
        return t;
    }

    @Override
    public void log(int severity, String s) {
        if (severity >= WARNING) {
            System.err.println(s);
        }
    }

    @Override
    public ErrorManager getInstance(String name) {
        return this;
    }
}
