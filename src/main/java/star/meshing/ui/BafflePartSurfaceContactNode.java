/*
 * A tree node for a baffle part-surface contact that passes the same contact object twice to its
 * base node.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.common.ui.PartSurfaceContactNode;
import star.meshing.BafflePartSurfaceContact;

public class BafflePartSurfaceContactNode extends PartSurfaceContactNode {
    public BafflePartSurfaceContactNode(BafflePartSurfaceContact contact) throws IntrospectionException {
        super(contact, contact);
    }
}
