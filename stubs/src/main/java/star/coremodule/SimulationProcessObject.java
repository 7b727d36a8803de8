// Stand-in for the host program's SimulationProcessObject: one open simulation in the window, with its root node and selection.
package star.coremodule;

import java.beans.IntrospectionException;

import org.openide.nodes.Node;

import star.base.neo.NeoSubject;
import star.base.neo.ProgressPresenter;
import star.common.Simulation;
import star.common.ui.SimulationProcessNode;

public class SimulationProcessObject extends RootProcessObject {

    private static volatile SimulationProcessObject _active;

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

    public static void setActive(SimulationProcessObject spo) {
        _active = spo;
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
