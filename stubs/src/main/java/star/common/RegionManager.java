// Stand-in for the host program's RegionManager: the simulation's regions.
package star.common;

import java.util.Collection;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class RegionManager extends ClientServerObjectManager<Region> {

    public RegionManager(ClientServerObjectKey key) {
        super(key);
    }

    @Override
    public String getPresentationName() {
        return "Regions";
    }

    public Collection<Region> getRegions() {
        return getObjects();
    }
}
