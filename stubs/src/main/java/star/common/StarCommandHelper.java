// Stand-in for the host program's StarCommandHelper: puts geometry objects into command arguments as keys.
package star.common;

import java.util.Collection;

import star.base.neo.NeoProperty;

public class StarCommandHelper {

    public static void addPartsTo(NeoProperty args, Collection<? extends GeometryPart> parts) {
        args.put("Parts", parts);
    }

    public static void addPartSurfacesTo(NeoProperty args, Collection<? extends PartSurface> surfaces) {
        args.put("PartSurfaces", surfaces);
    }

    public static void addPartCurvesTo(NeoProperty args, Collection<? extends PartCurve> curves) {
        args.put("PartCurves", curves);
    }

    public static void addPartPointsTo(NeoProperty args, Collection<? extends PartPoint> points) {
        args.put("PartPoints", points);
    }

    public static void addGeometryObjectsTo(NeoProperty args, Collection<? extends GeometryObject> objects) {
        args.put("GeometryObjects", objects);
    }
}
