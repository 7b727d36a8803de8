package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

/**
 * Expansion max cell size for tetrahedral and polyhedral mesher.
 */
@StarBean(display = "Tet/Poly Expansion Max Cell Size", 
          hint = "Expansion max cell size for tetrahedral and polyhedral mesh")
public class VolumeMeshExpansionMaxCellSize extends RelativeOrAbsoluteSize
{
    /**
     * @param      key - The client/server side unique identifier.
     */
    public VolumeMeshExpansionMaxCellSize(ClientServerObjectKey key)
    {
        // Framework constructor; the size behaviour comes from RelativeOrAbsoluteSize.
        super(key);
    }
}
