// Stand-in for the host program's GenericInteractor: a scene's mouse and key tools; no events come from a view here.
package star.vis;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GenericInteractor {

    private final List<AuxiliaryKeyHandler> _keyHandlers = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, Observable> _observables = new ConcurrentHashMap<>();
    private final SelectionLoopInteractor _selectionLoop = new SelectionLoopInteractor();
    private Class<?> _tool;
    private boolean _toolbarMode;

    public void addAuxiliaryKeyHandler(AuxiliaryKeyHandler h) {
        _keyHandlers.add(h);
    }

    public void removeAuxiliaryKeyHandler(AuxiliaryKeyHandler h) {
        _keyHandlers.remove(h);
    }

    /** Switches the scene's tool to (or off) the interactor of that type and returns the interactor. */
    public Object toolbarAction(Class<?> type, boolean on) {
        _tool = on ? type : null;
        return type == SelectionLoopInteractor.class ? _selectionLoop : null;
    }

    public void setToolbarMode(boolean on) {
        _toolbarMode = on;
    }

    public boolean wasHotkeyPressed() {
        return false;
    }

    /** Notifies the observers of the interactor of that type when it finishes an action. */
    public Observable getInteractorObservable(Class<?> type) {
        return _observables.computeIfAbsent(type, t -> new Observable());
    }

    /** 1 for a 2D scene; the stand-in's scenes are 3D. */
    public int is2D() {
        return 0;
    }
}
