// Stand-in for the host program's SimulationProcessNode: the root node of a simulation's tree (Geometry folder, then the other objects).
package star.common.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyVetoException;
import java.util.Arrays;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.SimulationView;

public class SimulationProcessNode extends RootProcessNode {

    private final SimulationProcessObject _spo;
    private SimulationView _view;

    public SimulationProcessNode(SimulationProcessObject spo) throws IntrospectionException {
        super(spo.getSimulation());
        _spo = spo;
    }

    public Simulation getSimulation() {
        return _spo.getSimulation();
    }

    @Override
    public SimulationProcessNode getSimulationProcessNode() {
        return this;
    }

    public SimulationProcessObject getSimulationProcessObject() {
        return _spo;
    }

    /** The tree of this simulation (made on first use); its selection is the process object's. */
    public synchronized SimulationView getSimulationView() {
        if (_view == null) {
            _view = new SimulationView(this);
            ExplorerManager m = _view.getExplorerManager();
            m.addPropertyChangeListener(evt -> {
                if (ExplorerManager.PROP_SELECTED_NODES.equals(evt.getPropertyName())) {
                    _spo.setSelectedNodes(m.getSelectedNodes());
                }
            });
            _spo.getSelectionChangedObservable().addObserver(new NeoObserver() {
                @Override
                public void update(NeoSubject subject, Object aspect) {
                    Node[] nodes = _spo.getSelectedNodes();
                    // the tree's selection changes on the event thread, before the caller goes on
                    org.openide.util.Mutex.EVENT.writeAccess((org.openide.util.Mutex.Action<Void>) () -> {
                        if (!Arrays.equals(nodes, m.getSelectedNodes())) {
                            try {
                                m.setSelectedNodes(nodes);
                            } catch (PropertyVetoException e) {
                                System.err.println("not in the tree: " + Arrays.toString(nodes));
                            }
                        }
                        return null;
                    });
                }
            });
        }
        return _view;
    }

    @Override
    public SimulationView getRootObjectView() {
        return getSimulationView();
    }

    /** The open editor window of that kind; the stand-in opens none. */
    public <T> T getDescription(Class<T> type) {
        return null;
    }
}
