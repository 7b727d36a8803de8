// Stand-in for the host's Geometry folder: shows the simulation's geometry managers in their order.
package star.common;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import star.base.neo.ClientServerObject;

public class Geometry {

    private final Simulation _simulation;

    public Geometry(Simulation simulation) {
        _simulation = simulation;
    }

    public Simulation getSimulation() {
        return _simulation;
    }

    public String getPresentationName() {
        return "Geometry";
    }

    public List<GeometryManager> getChildren() {
        List<GeometryManager> managers = new ArrayList<>();
        for (ClientServerObject o : _simulation.getNamedChildren()) {
            if (o instanceof GeometryManager && ((GeometryManager) o).childVisible()
                    && ((GeometryManager) o).geometryVisible()) {
                managers.add((GeometryManager) o);
            }
        }
        managers.sort(Comparator.comparingInt(GeometryManager::childOrder));
        return managers;
    }

    @Override
    public String toString() {
        return getPresentationName();
    }
}
