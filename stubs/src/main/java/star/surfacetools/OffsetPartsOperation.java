// Stand-in for the host's offset operation class (a host surface tools module, loaded by LoadOffsetLibrary).
package star.surfacetools;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.meshing.OutputPartsMeshOperation;

@StarBean(display = "Offset Operation")
public class OffsetPartsOperation extends OutputPartsMeshOperation {

    public OffsetPartsOperation(ClientServerObjectKey key) {
        super(key);
    }
}
