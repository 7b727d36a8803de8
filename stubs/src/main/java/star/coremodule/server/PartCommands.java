// Stand-in for the host's server side of parts: the bookkeeping of part creation, import, export and tessellation on the tree.
package star.coremodule.server;

import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.NeoProperty;
import star.base.neo.ServerConnection;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartSurface;
import star.meshing.CadPart;
import star.meshing.MeshPart;
import star.meshing.SimpleBlockPart;
import star.meshing.SimpleConePart;
import star.meshing.SimpleCylinderPart;
import star.meshing.SimpleShapePart;
import star.meshing.SimpleSpherePart;

public class PartCommands implements ServerConnection.CommandGroup {

    /** The property of a part surface that holds its patch ids (a Vector of Integer). */
    public static final String PATCHES = "Patches";

    /** The faces of a block, in the order of its patch ids 1..6. */
    private static final String[] BLOCK_FACES = {"MinXFace", "MaxXFace", "MinYFace", "MaxYFace", "MinZFace", "MaxZFace"};

    @Override
    public void register(ServerConnection server) {
        server.addHandler("CreateSimpleBlockPart", (t, a) -> createShape(a, SimpleBlockPart.class, "Block", 6));
        server.addHandler("CreateSimpleSpherePart", (t, a) -> createShape(a, SimpleSpherePart.class, "Sphere", 1));
        server.addHandler("CreateSimpleCylinderPart",
                (t, a) -> createShape(a, SimpleCylinderPart.class, "Cylinder", 3));
        server.addHandler("CreateSimpleConePart", (t, a) -> createShape(a, SimpleConePart.class, "Cone", 3));
        server.addHandler("RebuildSimpleShapePart", (t, a) -> upToDate(a.getObjects("SimpleShapePart")));
        server.addHandler("HasCadBody", PartCommands::hasCadBody);
    }

    /**
     * {GeometryPartManager} -> Part: a new shape part named after its shape, with one surface "Faces" that holds
     * one patch per face of the shape.
     */
    static NeoProperty createShape(NeoProperty args, Class<? extends SimpleShapePart> type, String name,
            int faces) {
        GeometryPartManager manager = (GeometryPartManager) args.getObject("GeometryPartManager", null);
        SimpleShapePart part = manager.createObject(type, name);
        addSurface(part, "Faces", faces);
        if (part instanceof SimpleBlockPart) {
            for (int i = 0; i < BLOCK_FACES.length; i++) {
                part.setSilently(BLOCK_FACES[i], i + 1);
            }
        }
        NeoProperty result = new NeoProperty();
        result.put("Part", part);
        return result;
    }

    /** Adds a surface to the part holding the next free patch ids of the part, as many as asked. */
    static PartSurface addSurface(MeshPart part, String name, int patches) {
        int next = 1;
        for (PartSurface s : part.getPartSurfaceManager().getObjects()) {
            for (Object id : s.getVector(PATCHES)) {
                next = Math.max(next, ((Number) id).intValue() + 1);
            }
        }
        Vector<Integer> ids = new Vector<>();
        for (int i = 0; i < patches; i++) {
            ids.add(next + i);
        }
        PartSurface surface = part.getPartSurfaceManager().createObject(PartSurface.class, name);
        surface.setSilently(PATCHES, ids);
        return surface;
    }

    /** The parts are rebuilt (re-tessellated) from their stored values: they are up to date. */
    static NeoProperty upToDate(Vector<ClientServerObject> parts) {
        for (ClientServerObject p : parts) {
            p.set(CadPart.IS_DIRTY, false);
        }
        return new NeoProperty();
    }

    /** {SimpleShapePart} -> HasCadBody: whether the shape was built into surfaces. */
    static NeoProperty hasCadBody(ClientServerObject target, NeoProperty args) {
        GeometryPart part = (GeometryPart) args.getObject("SimpleShapePart", null);
        NeoProperty result = new NeoProperty();
        result.put("HasCadBody", !part.getPartSurfaces().isEmpty());
        return result;
    }
}
