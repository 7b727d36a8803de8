// Stand-in for the host's server side of parts: the bookkeeping of part creation, import, export and tessellation on the tree.
package star.coremodule.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoException;
import star.base.neo.NeoFileUtils;
import star.base.neo.NeoProperty;
import star.base.neo.ServerConnection;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartSurface;
import star.common.Simulation;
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

    /** The mesh formats of the Import{Format}Part(s) commands; each file becomes a MeshPart. */
    private static final String[] MESH_FORMATS = {"Dbs", "Smt", "Stl", "Prostar", "Fro", "Patran", "Cae", "Bif", "Jt"};

    /** The patches of the one surface that an imported file gives its part (the file itself is not read). */
    private static final int IMPORTED_PATCHES = 3;

    @Override
    public void register(ServerConnection server) {
        server.addHandler("CreateSimpleBlockPart", (t, a) -> createShape(a, SimpleBlockPart.class, "Block", 6));
        server.addHandler("CreateSimpleSpherePart", (t, a) -> createShape(a, SimpleSpherePart.class, "Sphere", 1));
        server.addHandler("CreateSimpleCylinderPart",
                (t, a) -> createShape(a, SimpleCylinderPart.class, "Cylinder", 3));
        server.addHandler("CreateSimpleConePart", (t, a) -> createShape(a, SimpleConePart.class, "Cone", 3));
        server.addHandler("RebuildSimpleShapePart", (t, a) -> upToDate(a.getObjects("SimpleShapePart")));
        server.addHandler("HasCadBody", PartCommands::hasCadBody);
        for (String format : MESH_FORMATS) {
            server.addHandler("Import" + format + "Part", (t, a) -> importFiles(t, a, MeshPart.class));
            server.addHandler("Import" + format + "Parts", (t, a) -> importFiles(t, a, MeshPart.class));
        }
        server.addHandler("ImportJtAssembly", (t, a) -> importFiles(t, a, MeshPart.class));
        server.addHandler("ImportJtAssemblies", (t, a) -> importFiles(t, a, MeshPart.class));
        for (String kind : new String[] {"Cad", "TessellatedCad"}) {
            server.addHandler("Import" + kind + "Part", (t, a) -> importFiles(t, a, CadPart.class));
            server.addHandler("Import" + kind + "Parts", (t, a) -> importFiles(t, a, CadPart.class));
        }
        server.addHandler("QuerySTLFile", PartCommands::queryStlFile);
        server.addHandler("GetCadExchangeMode", PartCommands::cadExchangeMode);
        for (String format : new String[] {"Dbs", "Prostar", "Cae", "Patran", "Fro", "Stl", "Cad"}) {
            server.addHandler("Reimport" + format + "Part", PartCommands::reimport);
        }
        for (String format : new String[] {"Dbs", "Smt", "Stl", "Nastran", "Patran", "JtOpen", "Fro", "ProstarINP",
                "Bif"}) {
            server.addHandler("Export" + format + "PartDescriptions", PartCommands::export);
        }
        server.addHandler("QueryDbsFile", PartCommands::queryDbsFile);
        server.addHandler("TessellatePart", (t, a) -> upToDate(a.getObjects("MeshPart")));
        server.addHandler("TessellatePartsConformally", (t, a) -> upToDate(a.getObjects("Parts")));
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

    /**
     * {filename | filecount, filename0..n-1, options...}: one part of the given class per file, named after the
     * file without its extension, with one surface "Default"; the part keeps the file and the options passed. A
     * file that does not exist is refused.
     */
    static NeoProperty importFiles(ClientServerObject target, NeoProperty args, Class<? extends MeshPart> type) {
        Simulation sim = target.getSimulation();
        List<String> files = fileNames(args);
        for (String f : files) {
            existing(sim, f);
        }
        GeometryPartManager manager = sim.get(GeometryPartManager.class);
        for (String f : files) {
            String name = new File(f).getName();
            MeshPart part = manager.createObject(type, name.contains(".") ? name.substring(0, name.lastIndexOf('.'))
                    : name);
            recordFile(part, f, args);
            addSurface(part, "Default", IMPORTED_PATCHES);
        }
        return new NeoProperty();
    }

    /**
     * {[Part], filename, options...}: the part (else the target, a CAD part) is read again from the file; it
     * keeps its name, surfaces and place, and records the new file and options.
     */
    static NeoProperty reimport(ClientServerObject target, NeoProperty args) {
        ClientServerObject part = args.containsKey("Part") ? args.getObject("Part", null) : target;
        existing(target.getSimulation(), args.getString("filename"));
        recordFile(part, args.getString("filename"), args);
        return new NeoProperty();
    }

    /** The files a command names: "filename", or "filecount" files "filename0".. . */
    static List<String> fileNames(NeoProperty args) {
        List<String> files = new ArrayList<>();
        if (args.containsKey("filecount")) {
            for (int i = 0; i < args.getInt("filecount"); i++) {
                files.add(args.getString("filename" + i));
            }
        } else {
            files.add(args.getString("filename"));
        }
        return files;
    }

    /** The file on the server's side (relative to the session), refused when it does not exist. */
    static File existing(Simulation sim, String filename) {
        File file = new File(sim.getAbsolutePath(filename));
        if (!file.isFile()) {
            throw new NeoException("File not found: " + filename);
        }
        return file;
    }

    /** The part keeps the file it was read from and the options it was read with. */
    static void recordFile(ClientServerObject part, String filename, NeoProperty args) {
        for (String key : args.keySet()) {
            if (!key.startsWith("filename") && !key.equals("filecount") && !key.equals("Part")) {
                part.set(key, args.get(key));
            }
        }
        part.set("filename", filename);
    }

    /** {filename} -> IsBinary: an ASCII STL file starts with "solid", a binary one with an 80-byte header. */
    static NeoProperty queryStlFile(ClientServerObject target, NeoProperty args) {
        File file = existing(target.getSimulation(), args.getString("filename"));
        byte[] head = new byte[5];
        int read;
        try (InputStream in = new FileInputStream(file)) {
            read = in.readNBytes(head, 0, head.length);
        } catch (IOException e) {
            throw new NeoException(e);
        }
        NeoProperty result = new NeoProperty();
        result.put("IsBinary", !new String(head, 0, read, StandardCharsets.US_ASCII).equalsIgnoreCase("solid"));
        return result;
    }

    /** {filename, cadExchangeModes} -> cadExchangeMode: the mode set for the file's extension, else the first (0). */
    static NeoProperty cadExchangeMode(ClientServerObject target, NeoProperty args) {
        String ext = NeoFileUtils.getExtension(new File(args.getString("filename"))).toLowerCase();
        NeoProperty modes = args.getNeoProperty("cadExchangeModes");
        NeoProperty result = new NeoProperty();
        result.put("cadExchangeMode", modes.getInt(ext));
        return result;
    }

    /**
     * {filename, MeshParts, MeshPartDescriptionSource, options...}: writes the file as plain text, the options as
     * "name=value" lines and one "part=name" line per part exported (no mesh is written). A DBS file holds one
     * such set per database id ("dbsid=" first): a set of another id stays, one of the same id is replaced.
     */
    static NeoProperty export(ClientServerObject target, NeoProperty args) {
        File file = new File(target.getSimulation().getAbsolutePath(args.getString("filename")));
        List<String> lines = new ArrayList<>();
        if (args.containsKey("dbsid")) {
            String id = "dbsid=" + args.getInt("dbsid");
            boolean kept = true;
            for (String line : file.isFile() ? readLines(file) : List.<String>of()) {
                kept = line.startsWith("dbsid=") ? !line.equals(id) : kept;
                if (kept) {
                    lines.add(line);
                }
            }
            lines.add(id);
        }
        for (String key : args.keySet()) {
            Object value = args.get(key);
            if (!List.of("filename", "MeshParts", "dbsid").contains(key)) {
                lines.add(key + "=" + (value instanceof ClientServerObjectKey
                        ? ((ClientServerObjectKey) value).getObject().getPresentationName() : value));
            }
        }
        for (ClientServerObject part : args.getObjects("MeshParts")) {
            lines.add("part=" + part.getPresentationName());
        }
        try {
            Files.write(file.toPath(), lines);
        } catch (IOException e) {
            throw new NeoException(e);
        }
        return new NeoProperty();
    }

    /** {filename} -> ids: the database ids of the sets in a DBS file that an export of this stand-in wrote. */
    static NeoProperty queryDbsFile(ClientServerObject target, NeoProperty args) {
        Vector<Integer> ids = new Vector<>();
        for (String line : readLines(existing(target.getSimulation(), args.getString("filename")))) {
            if (line.startsWith("dbsid=")) {
                ids.add(Integer.valueOf(line.substring("dbsid=".length())));
            }
        }
        NeoProperty result = new NeoProperty();
        result.put("ids", ids);
        return result;
    }

    private static List<String> readLines(File file) {
        try {
            return Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new NeoException(e);
        }
    }
}
