package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

/**
 *  Volume source refinement size with relative or absolute size definition.
 */
@StarBean(display = "Custom Size",
          hint = "Refinement size",
          visualId = "BoundaryConditionNodeIcon")
public class VolumeSourceSize extends RelativeOrAbsoluteSize
{
    public VolumeSourceSize(ClientServerObjectKey key)
    {
        // Framework constructor; the size rules come from RelativeOrAbsoluteSize.
        super(key);
    }
}
