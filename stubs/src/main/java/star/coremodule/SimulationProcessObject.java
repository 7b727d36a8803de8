// Stand-in for the host program's SimulationProcessObject: one open simulation in the window, with its root node and selection.
package star.coremodule;

import java.beans.IntrospectionException;

import org.openide.nodes.Node;

import star.base.neo.NeoSubject;
import star.base.neo.ProgressPresenter;
import star.common.RootObject;
import star.common.Simulation;
import star.common.ui.SimulationProcessNode;

public class SimulationProcessObject extends RootProcessObject {

    private static volatile SimulationProcessObject _active;
    private static final NeoSubject ACTIVE_CHANGED = new NeoSubject();

    private final Simulation _simulation;
    private final SimulationProcessNode _node;
    private final ProgressPresenter _progress = new ProgressPresenter();
    private final NeoSubject _selectionChanged = new NeoSubject();
    private volatile Node[] _selected = new Node[0];

    public SimulationProcessObject(Simulation simulation) throws IntrospectionException {
        _simulation = simulation;
        _node = new SimulationProcessNode(this);
    }

    /** The simulation the user works on (the actions' context). */
    public static SimulationProcessObject getActive() {
        return _active;
    }

    /** Makes spo (null: none) the active simulation and tells the observers of the active simulations. */
    public static void setActive(SimulationProcessObject spo) {
        if (_active != spo) {
            _active = spo;
            ACTIVE_CHANGED.notifyObservers(spo);
        }
    }

    /** The open simulations: the window holds at most one. */
    public static SimulationProcessObject[] activeSimulationProcessObjects() {
        SimulationProcessObject spo = _active;
        return spo == null ? new SimulationProcessObject[0] : new SimulationProcessObject[] {spo};
    }

    public static NeoSubject getActiveSimulationsObservable() {
        return ACTIVE_CHANGED;
    }

    /** The stand-in window never closes a simulation while it runs. */
    public boolean isExiting() {
        return false;
    }

    @Override
    public RootObject getRootObject() {
        return _simulation;
    }

    @Override
    public SimulationProcessNode getRootProcessNode() {
        return _node;
    }

    @Override
    public boolean isRootProcessActive() {
        return _active == this;
    }

    public Simulation getSimulation() {
        return _simulation;
    }

    public SimulationProcessNode getSimulationProcessNode() {
        return _node;
    }

    public ProgressPresenter getProgressPresenter() {
        return _progress;
    }

    public Node[] getSelectedNodes() {
        return _selected.clone();
    }

    /** Selects the nodes (the window follows) and tells the observers. */
    public void setSelectedNodes(Node[] nodes) {
        Node[] n = nodes == null ? new Node[0] : nodes.clone();
        if (!java.util.Arrays.equals(n, _selected)) {
            _selected = n;
            _selectionChanged.notifyObservers(n);
        }
    }

    public NeoSubject getSelectionChangedObservable() {
        return _selectionChanged;
    }
}
