// Stand-in for the host program's SeedPointManager: the seed points of an operation or extent.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public abstract class SeedPointManager extends ClientServerObjectManager<SeedPoint> {

    public SeedPointManager(ClientServerObjectKey key) {
        super(key);
    }

    public abstract SeedPoint createSeedPoint();
}
