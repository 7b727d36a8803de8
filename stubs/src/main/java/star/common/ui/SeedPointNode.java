// Stand-in for the host program's SeedPointNode: the explorer node of a seed point.
package star.common.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.NamedObjectNode;
import star.common.SeedPoint;

public class SeedPointNode extends NamedObjectNode {

    public SeedPointNode(SeedPoint point, Object childSource) throws IntrospectionException {
        super(point, childSource);
    }
}
