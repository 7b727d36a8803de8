package star.meshing;

import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.GeometryPart;
import star.locale.annotation.StarBean;

/**
 * Queries about the faces, edges and vertices selected in the surface mesh widget. The selection
 * is the server's; each query asks it.
 */
@StarBean(display = "Surface Mesh Widget Select Control")
public class SurfaceMeshWidgetSelectController extends ClientServerObject {

    public SurfaceMeshWidgetSelectController(ClientServerObjectKey key) {
        super(key);
    }

    /** The parts owning the selected faces. */
    public List<GeometryPart> queryFaceSelectionParts() {
        return execute("SurfaceMeshWidgetQueryFaceSelectionParts").getObjectVector("Parts", getObjectRegistry());
    }

    /** The parts owning the selected edges. */
    public List<GeometryPart> queryCurveSelectionParts() {
        return execute("SurfaceMeshWidgetQueryCurveSelectionParts").getObjectVector("Parts", getObjectRegistry());
    }

    /** The parts owning the selected vertices. */
    public List<GeometryPart> queryPointSelectionParts() {
        return execute("SurfaceMeshWidgetQueryPointSelectionParts").getObjectVector("Parts", getObjectRegistry());
    }

    /** Special edges are those on a part curve. */
    public boolean areAllEdgesNonSpecial() {
        return execute("SurfaceMeshWidgetAreAllEdgesNonSpecial").getBoolean("AllEdgesNonSpecial");
    }

    public boolean areAnyEdgesSpecial() {
        return execute("SurfaceMeshWidgetAreAnyEdgesSpecial").getBoolean("AnyEdgesSpecial");
    }

    /** Special vertices are those on a part point. */
    public boolean areAllVerticesNonSpecial() {
        return execute("SurfaceMeshWidgetAreAllVerticesNonSpecial").getBoolean("AllVerticesNonSpecial");
    }

    public boolean areAnyVerticesSpecial() {
        return execute("SurfaceMeshWidgetAreAnyVerticesSpecial").getBoolean("AnyVerticesSpecial");
    }
}
