// Stand-in for the host program's GeometryPartManager: the simulation's parts, shown as "Parts" under Geometry.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBeanProperty;

public class GeometryPartManager extends ClientServerObjectManager<GeometryPart> implements GeometryManager {

    public GeometryPartManager(ClientServerObjectKey key) {
        super(key);
    }

    @Override
    public String getPresentationName() {
        return "Parts";
    }

    public Collection<GeometryPart> getParts() {
        return getObjects();
    }

    public Collection<GeometryPart> getLeafParts() {
        List<GeometryPart> leaves = new ArrayList<>();
        for (GeometryPart p : getObjects()) {
            leaves.addAll(p.getLeafParts());
        }
        return leaves;
    }

    public Collection<GeometryPart> getNonDummyLeafParts() {
        List<GeometryPart> leaves = new ArrayList<>();
        for (GeometryPart p : getLeafParts()) {
            if (!p.isDummy()) {
                leaves.add(p);
            }
        }
        return leaves;
    }

    @Override
    public Simulation getSimulation() {
        return (Simulation) getParent();
    }

    @Override
    public boolean childVisible() {
        return true;
    }

    @Override
    public int childOrder() {
        return 1;
    }

    @Override
    public boolean geometryVisible() {
        return true;
    }

    /** The server's root description source describes every part: a new part joins its described parts. */
    @Override
    public void addObject(GeometryPart part) {
        super.addObject(part);
        for (ClientServerObject m : getSimulation().getNamedChildren()) {
            if (m instanceof ClientServerObjectManager) {
                for (Object o : ((ClientServerObjectManager<?>) m).getObjects()) {
                    if (o.getClass().getSimpleName().equals("RootDescriptionSource")) {
                        GeometryObjectGroup described = (GeometryObjectGroup) ((ClientServerObject) o)
                                .getClientServerObject("PartsDescribed");
                        described.addObjects(List.of(part));
                    }
                }
            }
        }
    }

    /** The host's simulation-wide part-points setting, shown on the Parts node's sheet. */
    @StarBeanProperty(display = "Enable Part Points", hint = "Parts show and make part points")
    public boolean getEnablePartPoints() {
        return getSimulation().get(SimulationPartManager.class).getEnablePartPoints();
    }

    /** Sets it on the simulation's part manager; each part's node shows its points folder or not. */
    public void setEnablePartPoints(boolean enable) {
        getSimulation().get(SimulationPartManager.class).set("EnablePartPoints", enable);
        NeoProperty changed = new NeoProperty();
        changed.put("property", "EnablePartPoints");
        getObjects().forEach(p -> p.firePropertyChange(changed));
    }
}
