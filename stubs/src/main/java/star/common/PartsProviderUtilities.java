// Stand-in for the host program's PartsProviderUtilities: the parts a simulation offers for picking.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PartsProviderUtilities {

    /** The leaf geometry parts. */
    public static Collection<GeometryPart> getGeometryParts(Simulation sim) {
        return sim.getGeometryPartManager().getLeafParts();
    }

    /** The part surfaces of the leaf geometry parts. */
    public static Collection<PartSurface> getPartSurfaceParts(Simulation sim) {
        List<PartSurface> l = new ArrayList<>();
        for (GeometryPart p : getGeometryParts(sim)) {
            l.addAll(p.getPartSurfaces());
        }
        return l;
    }
}
