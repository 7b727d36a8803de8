// Stand-in for the host program's ActiveSimulationAction: an action on the active simulation whose context is the nodes selected in the window.
package star.coremodule.actions;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JMenuItem;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallableSystemAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.CompositePart;
import star.coremodule.RootProcessObject;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.locale.annotation.StarAction;

public abstract class ActiveSimulationAction extends CallableSystemAction {

    private final NeoObserver _selectionObserver = new NeoObserver() {
        @Override
        public void update(NeoSubject subject, Object aspect) {
            refreshEnabled();
        }
    };
    private SimulationProcessObject _watched;

    /** The @StarAction of this class or the nearest superclass that has one. */
    private StarAction starAction() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            StarAction a = c.getAnnotation(StarAction.class);
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    @Override
    public String getName() {
        StarAction a = starAction();
        return a != null && !a.display().isEmpty() ? a.display() : getClass().getSimpleName();
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous() {
        return false;
    }

    @Override
    protected void initialize() {
        super.initialize();
        StarAction a = starAction();
        if (a != null && !a.hint().isEmpty()) {
            putValue(Action.SHORT_DESCRIPTION, a.hint());
        }
        refreshEnabled();
    }

    public SimulationProcessObject getSimulationProcessObject() {
        return SimulationProcessObject.getActive();
    }

    protected RootProcessObject getRootProcessObject() {
        return getSimulationProcessObject();
    }

    protected boolean shouldEnable(RootProcessObject rpo) {
        return rpo != null;
    }

    /** The entries of this action's submenu; null entries are separators. */
    public SystemAction[] getActions() {
        return new SystemAction[0];
    }

    /** Follows the selection of the active simulation (it may change while the window runs). */
    private void watchSelection() {
        SimulationProcessObject spo = SimulationProcessObject.getActive();
        if (spo != _watched) {
            if (_watched != null) {
                _watched.getSelectionChangedObservable().deleteObserver(_selectionObserver);
            }
            if (spo != null) {
                spo.getSelectionChangedObservable().addObserver(_selectionObserver);
            }
            _watched = spo;
        }
    }

    /** Asks the subclass's setEnabled(true) (false without an active simulation). */
    void refreshEnabled() {
        watchSelection();
        try {
            setEnabled(shouldEnable(getRootProcessObject()));
        } catch (RuntimeException e) {
            Logger.getLogger(getClass().getName()).log(Level.FINE, "setEnabled failed", e);
            super.setEnabled(false);
        }
    }

    @Override
    public JMenuItem getMenuPresenter() {
        refreshEnabled();
        return getMenuPresenter(this);
    }

    @Override
    public JMenuItem getPopupPresenter() {
        refreshEnabled();
        return getPopupPresenter(this);
    }

    @Override
    public Component getToolbarPresenter() {
        return getToolbarPresenter(this);
    }

    protected JMenuItem getMenuPresenter(Action action) {
        return super.getMenuPresenter();
    }

    protected JMenuItem getPopupPresenter(Action action) {
        return super.getPopupPresenter();
    }

    protected Component getToolbarPresenter(Action action) {
        return super.getToolbarPresenter();
    }

    /** The first object of the selection that is a T, or null. */
    public <T> T lookupObject(Class<T> type) {
        Collection<T> all = lookupObjects(type);
        return all.isEmpty() ? null : all.iterator().next();
    }

    /** For each selected node, its bean if that is a T, else the node if that is a T, in selection order. */
    public <T> Collection<T> lookupObjects(Class<T> type) {
        List<T> result = new ArrayList<>();
        SimulationProcessObject spo = SimulationProcessObject.getActive();
        if (spo == null) {
            return result;
        }
        for (Node n : spo.getSelectedNodes()) {
            Object bean = n instanceof StarBeanNode ? ((StarBeanNode) n).getObject() : null;
            if (type.isInstance(bean)) {
                result.add(type.cast(bean));
            } else if (type.isInstance(n)) {
                result.add(type.cast(n));
            } else if (bean == null) {
                result.addAll(n.getLookup().lookupAll(type));
            }
        }
        return result;
    }

    /**
     * As lookupObjects(type); expandComposites puts the leaf parts of each selected composite part
     * in its place, unique drops repeats.
     */
    public <T> Collection<T> lookupObjects(Class<T> type, boolean expandComposites, boolean unique) {
        Collection<T> result = unique ? new LinkedHashSet<>() : new ArrayList<>();
        for (Object o : lookupObjects(Object.class)) {
            if (expandComposites && o instanceof CompositePart) {
                for (Object leaf : ((CompositePart) o).getLeafParts()) {
                    if (type.isInstance(leaf)) {
                        result.add(type.cast(leaf));
                    }
                }
            } else if (type.isInstance(o)) {
                result.add(type.cast(o));
            }
        }
        return result;
    }
}
