// Stand-in for the host's Models and Solvers folders of a simulation: shows the simulation's objects of one kind.
package star.common;

import java.util.ArrayList;
import java.util.List;

import star.base.neo.ClientServerObject;

public class SimulationFolder {

    private final Simulation _simulation;
    private final String _name;
    private final Class<?> _kind;

    public SimulationFolder(Simulation simulation, String name, Class<?> kind) {
        _simulation = simulation;
        _name = name;
        _kind = kind;
    }

    public List<ClientServerObject> getChildren() {
        List<ClientServerObject> objects = new ArrayList<>();
        for (ClientServerObject o : _simulation.getNamedChildren()) {
            if (_kind.isInstance(o)) {
                objects.add(o);
            }
        }
        return objects;
    }

    @Override
    public String toString() {
        return _name;
    }
}
