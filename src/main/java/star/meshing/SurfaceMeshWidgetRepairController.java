package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.base.neo.NeoStringArg;
import star.common.PartCurve;
import star.common.PartPoint;
import star.common.PartSurface;
import star.locale.annotation.StarBean;

/**
 * Moves the selected faces, edges and vertices of the surface mesh widget to other part surfaces,
 * curves and points. Each call journals itself, then sends its command.
 */
@StarBean(display = "Surface Mesh Widget Repair Control")
public class SurfaceMeshWidgetRepairController extends ClientServerObject {

    public SurfaceMeshWidgetRepairController(ClientServerObjectKey key) {
        super(key);
    }

    /** Moves the selected faces to the part surface. */
    public void modifyFacePartSurface(PartSurface partSurface) {
        methodToJournal("modifyFacePartSurface", new NeoJournableArgument[] {partSurface});
        NeoProperty args = new NeoProperty();
        args.put("PartSurface", partSurface);
        execute("SurfaceMeshWidgetModifyFacePartSurface", args);
    }

    /** Moves the selected faces to a new part surface of the given name and color in their part. */
    public void modifyFaceToNewPartSurfaceInSamePart(String name, DoubleVector color) {
        methodToJournal("modifyFaceToNewPartSurfaceInSamePart",
                new NeoJournableArgument[] {new NeoStringArg(name), colorArg(color)});
        NeoProperty args = new NeoProperty();
        args.put("Name", name);
        args.put("Color", color);
        execute("SurfaceMeshWidgetModifyFaceToNewPartSurface", args);
    }

    /** Moves the selected faces into the contact between the two part surfaces. */
    public void modifyFacePartSurfaceContact(PartSurface partSurface0, PartSurface partSurface1) {
        methodToJournal("modifyFacePartSurfaceContact", new NeoJournableArgument[] {partSurface0, partSurface1});
        NeoProperty args = new NeoProperty();
        args.put("PartSurface0", partSurface0);
        args.put("PartSurface1", partSurface1);
        execute("SurfaceMeshWidgetModifyFacePartSurfaceContact", args);
    }

    /** Moves the selected edges to the part curve. */
    public void modifyEdgePartCurve(PartCurve partCurve) {
        methodToJournal("modifyEdgePartCurve", new NeoJournableArgument[] {partCurve});
        NeoProperty args = new NeoProperty();
        args.put("PartCurve", partCurve);
        execute("SurfaceMeshWidgetModifyEdgePartCurve", args);
    }

    public void modifyCurveToNewPartCurveInSamePart(String name) {
        methodToJournal("modifyCurveToNewPartCurveInSamePart", new NeoJournableArgument[] {new NeoStringArg(name)});
        NeoProperty args = new NeoProperty();
        args.put("Name", name);
        execute("SurfaceMeshWidgetModifyCurveToNewPartCurve", args);
    }

    /** Moves the selected vertices to the part point. */
    public void modifyVertexPartPoint(PartPoint partPoint) {
        methodToJournal("modifyVertexPartPoint", new NeoJournableArgument[] {partPoint});
        NeoProperty args = new NeoProperty();
        args.put("PartPoint", partPoint);
        execute("SurfaceMeshWidgetModifyVertexPartPoint", args);
    }

    public void modifyPointToNewPartPointInSamePart(String name) {
        methodToJournal("modifyPointToNewPartPointInSamePart", new NeoJournableArgument[] {new NeoStringArg(name)});
        NeoProperty args = new NeoProperty();
        args.put("Name", name);
        execute("SurfaceMeshWidgetModifyPointToNewPartPoint", args);
    }

    /** A color as a macro expression. */
    static NeoJournableArgument colorArg(DoubleVector color) {
        StringBuilder s = new StringBuilder("new DoubleVector(new double[] {");
        for (int i = 0; i < color.size(); i++) {
            s.append(i == 0 ? "" : ", ").append(color.get(i));
        }
        String text = s.append("})").toString();
        return () -> text;
    }
}
