package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

/**
 * If new surface is created during a mesh operation, this control sets the target face size.
 *
 */
@StarBean(
        display = "Target Surface Size",
        hint = "Specifies the face size that the mesher aims to achieve in the absence of smaller mesh controls."
        )
public class PartsTargetSurfaceSize extends PartsRelativeOrAbsoluteSize implements OrderableMeshControl
{
     // set the order
    static public final int ORDER = 15;

    /**
     * @param key the key.
     */
    public PartsTargetSurfaceSize(ClientServerObjectKey key)
    {
        // Size handling is inherited from PartsRelativeOrAbsoluteSize. This class adds only the
        // order.
        super(key);
    }

    @Override
    public int getOrder()
    {
        // This returns 15, while PartsTargetSurfaceSizeOption uses 5 for the same display name.
        return ORDER;
    }
}
