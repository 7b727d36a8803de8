// Stand-in support for the host's mesher classes: a mesher of the server's list, ordered by its place in it.
package star.coremodule.server;

import star.base.neo.ClientServerObject;
import star.meshing.OrderableAutoMesher;

public interface ListedMesher extends OrderableAutoMesher {

    @Override
    default int getOrder() {
        return ((ClientServerObject) this).getInt("Order");
    }
}
