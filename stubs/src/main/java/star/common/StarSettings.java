// Stand-in for the host program's StarSettings: the user's settings, kept in memory for the session.
package star.common;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class StarSettings {

    private static final StarSettings SINGLETON = new StarSettings();

    private final PropertyChangeSupport _changes = new PropertyChangeSupport(this);
    private String _repairFacesToShow = "";
    private String _recentSurfaceImports = "";

    public static StarSettings getSingleton() {
        return SINGLETON;
    }

    public boolean getImportOpenScene() {
        return true;
    }

    public String getRepairFacesToShowOnStartUp() {
        return _repairFacesToShow;
    }

    public void setRepairFacesToShowOnStartUp(String mode) {
        String old = _repairFacesToShow;
        _repairFacesToShow = mode == null ? "" : mode;
        _changes.firePropertyChange("RepairFacesToShowOnStartUp", old, _repairFacesToShow);
    }

    /** Recent surface import paths, ';'-separated, newest first. */
    public String getRecentSurfaceMeshImports() {
        return _recentSurfaceImports;
    }

    public void setRecentSurfaceMeshImports(String paths) {
        String old = _recentSurfaceImports;
        _recentSurfaceImports = paths == null ? "" : paths;
        _changes.firePropertyChange("RecentSurfaceMeshImports", old, _recentSurfaceImports);
    }

    public int getMaxRecentFiles() {
        return 4;
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        _changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        _changes.removePropertyChangeListener(l);
    }
}
