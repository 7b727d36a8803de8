// Stand-in for the host's server side of parts: the bookkeeping of part creation, import, export and tessellation on the tree.
package star.coremodule.server;

import static star.coremodule.server.PartEditCommands.add;
import static star.coremodule.server.PartEditCommands.newSurface;
import static star.coremodule.server.PartEditCommands.partPatches;
import static star.coremodule.server.PartEditCommands.result;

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
import star.meshing.CadPartEdgeOption;
import star.meshing.MeshPart;
import star.meshing.SimpleBlockPart;
import star.meshing.SimpleConePart;
import star.meshing.SimpleCylinderPart;
import star.meshing.SimpleShapePart;
import star.meshing.SimpleSpherePart;

public class PartCommands implements ServerConnection.CommandGroup {

    /** The faces of a block, in the order of its patch ids 1..6. */
    private static final String[] BLOCK_FACES = {"MinXFace", "MaxXFace", "MinYFace", "MaxYFace", "MinZFace", "MaxZFace"};

    /** The mesh formats of the Import{Format}Part(s) commands; each file becomes a MeshPart. */
    private static final String[] MESH_FORMATS = {"Dbs", "Smt", "Stl", "Prostar", "Fro", "Patran", "Cae", "Bif", "Jt"};

    /** The patches of the one surface that an imported file gives its part (the file itself is not read). */
    private static final int IMPORTED_PATCHES = 3;

    @Override
    public void register(ServerConnection server) {
        // the parts made here get their face counts the way the part edits keep them
        add(server, "CreateSimpleBlockPart", (t, a) -> createShape(a, SimpleBlockPart.class, "Block", 6));
        add(server, "CreateSimpleSpherePart", (t, a) -> createShape(a, SimpleSpherePart.class, "Sphere", 1));
        add(server, "CreateSimpleCylinderPart",
                (t, a) -> createShape(a, SimpleCylinderPart.class, "Cylinder", 3));
        add(server, "CreateSimpleConePart", (t, a) -> createShape(a, SimpleConePart.class, "Cone", 3));
        add(server, "RebuildSimpleShapePart", (t, a) -> upToDate(a.getObjects("SimpleShapePart")));
        add(server, "HasCadBody", PartCommands::hasCadBody);
        for (String format : MESH_FORMATS) {
            add(server, "Import" + format + "Part", (t, a) -> importFiles(t, a, MeshPart.class));
            add(server, "Import" + format + "Parts", (t, a) -> importFiles(t, a, MeshPart.class));
        }
        add(server, "ImportJtAssembly", (t, a) -> importFiles(t, a, MeshPart.class));
        add(server, "ImportJtAssemblies", (t, a) -> importFiles(t, a, MeshPart.class));
        for (String kind : new String[] {"Cad", "TessellatedCad"}) {
            add(server, "Import" + kind + "Part", (t, a) -> importFiles(t, a, CadPart.class));
            add(server, "Import" + kind + "Parts", (t, a) -> importFiles(t, a, CadPart.class));
        }
        add(server, "QuerySTLFile", PartCommands::queryStlFile);
        add(server, "GetCadExchangeMode", PartCommands::cadExchangeMode);
        for (String format : new String[] {"Dbs", "Prostar", "Cae", "Patran", "Fro", "Stl", "Cad"}) {
            add(server, "Reimport" + format + "Part", PartCommands::reimport);
        }
        for (String format : new String[] {"Dbs", "Smt", "Stl", "Nastran", "Patran", "JtOpen", "Fro", "ProstarINP",
                "Bif"}) {
            add(server, "Export" + format + "PartDescriptions", PartCommands::export);
        }
        add(server, "QueryDbsFile", PartCommands::queryDbsFile);
        add(server, "TessellatePart", (t, a) -> upToDate(a.getObjects("MeshPart")));
        add(server, "TessellatePartsConformally", (t, a) -> upToDate(a.getObjects("Parts")));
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
        return result("Part", part);
    }

    /** Adds a surface to the part holding the next free patch ids of the part, as many as asked. */
    static PartSurface addSurface(MeshPart part, String name, int patches) {
        int next = partPatches(part).stream().mapToInt(id -> id + 1).reduce(1, Math::max);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < patches; i++) {
            ids.add(next + i);
        }
        return newSurface(part, name, ids);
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
        return result("HasCadBody", !part.getPartSurfaces().isEmpty());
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
            if (part instanceof CadPart) {
                tessellation((CadPart) part, args);
            }
            addSurface(part, "Default", IMPORTED_PATCHES);
        }
        return new NeoProperty();
    }

    /** A CAD part is tessellated with the import's sharp-edge angle, density and edge mode, as its own settings. */
    static void tessellation(CadPart part, NeoProperty args) {
        if (args.containsKey("sharpEdgeAngle")) {
            part.setSilently("SharpEdgeAngle", args.getDouble("sharpEdgeAngle"));
        }
        if (args.containsKey("tessellationDensity")) {
            part.getTessellationDensityOption().setSelected(args.getInt("tessellationDensity"));
        }
        if (args.containsKey("curveMode")) {
            part.getCadPartEdgeOption().setSelected(CadPartEdgeOption.Type.valueOf(
                    args.getString("curveMode").replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase()));
        }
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
        return result("IsBinary", !new String(head, 0, read, StandardCharsets.US_ASCII).equalsIgnoreCase("solid"));
    }

    /** {filename, cadExchangeModes} -> cadExchangeMode: the mode set for the file's extension, else the first (0). */
    static NeoProperty cadExchangeMode(ClientServerObject target, NeoProperty args) {
        String ext = NeoFileUtils.getExtension(new File(args.getString("filename"))).toLowerCase();
        NeoProperty modes = args.getNeoProperty("cadExchangeModes");
        return result("cadExchangeMode", modes.getInt(ext));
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
        return result("ids", ids);
    }

    private static List<String> readLines(File file) {
        try {
            return Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new NeoException(e);
        }
    }
}
