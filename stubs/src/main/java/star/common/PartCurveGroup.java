// Stand-in for the host program's PartCurveGroup: a group of part curves, held by reference.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class PartCurveGroup extends ManagerWithFilterModel<PartCurve> {

    public PartCurveGroup(ClientServerObjectKey key) {
        super(key);
    }
}
