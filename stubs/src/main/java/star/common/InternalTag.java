// Stand-in for the host program's InternalTag: a tag the host puts on objects for its own bookkeeping.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class InternalTag extends SimulationObject {

    public InternalTag(ClientServerObjectKey key) {
        super(key);
    }
}
