// Stand-in for the host program's ActSubMenuModel: the new types an UpdatingMenu offers, telling its menus of changes.
package star.coremodule.actions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.openide.util.datatransfer.NewType;

public class ActSubMenuModel {

    private final List<Runnable> _menus = new CopyOnWriteArrayList<>();
    private NewType[] _types = new NewType[0];
    private boolean _enabled;

    public void setNewTypes(NewType[] types, boolean enabled) {
        _types = types == null ? new NewType[0] : types;
        _enabled = enabled;
        _menus.forEach(Runnable::run);
    }

    /** Forgets the menus made so far. */
    public void clear() {
        _menus.clear();
    }

    public int getCount() {
        return _types.length;
    }

    NewType[] getTypes() {
        return _types;
    }

    boolean isEnabled() {
        return _enabled;
    }

    void addMenu(Runnable update) {
        _menus.add(update);
    }
}
