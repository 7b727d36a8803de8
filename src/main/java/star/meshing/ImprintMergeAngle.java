/*
 * Scalar quantity for the imprint merge angle that also reports order value 50, the highest among
 * the imprint controls here.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.locale.annotation.StarBean;

@StarBean(display="Merge Angle",
          hint="Specifies the maximum angle between mesh entities to be imprinted.")
public class ImprintMergeAngle extends ScalarPhysicalQuantity implements OrderableMeshControl
{
    // The order in which this feature works compared to other operations
    static final public int ORDER = 50;

    public ImprintMergeAngle(ClientServerObjectKey key)
    {
        super(key);
    }

    @Override
    public int getOrder()
    {
        return ORDER;
    }
}
