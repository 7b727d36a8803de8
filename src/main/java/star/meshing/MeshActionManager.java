/*
 * Sends mesh-part actions to the server as NeoProperty argument bundles and records public calls
 * in the journal. Unite, subtract and intersect share booleanParts, which sends
 * "ExecuteMeshAction" with an operation name, waits, and resolves the reply's output part to a
 * MeshPart. Imprint, split, convert, validity check and deform each build their own bundle, and
 * findVolumesOfPartIntersections turns the server's parallel reply lists into result objects.
 * Journaling order differs: eight methods send the command and then journal,
 * splitPartsBySurfaceTopology and deformSurfaceMesh journal first, and debugDumpPartsInfo and
 * findVolumesOfPartIntersections do not journal at all.
 */
package star.meshing;

import java.util.Collection;
import java.util.Collections;
import java.util.Vector;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.IntVector;
import star.base.neo.NeoBoolArg;
import star.base.neo.NeoDoubleArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectVectorArg;
import star.base.neo.NeoProperty;
import star.base.neo.NeoStringArg;
import star.common.FieldFunction;
import star.common.SimulationObject;
import star.common.StarCommandHelper;

public class MeshActionManager  extends SimulationObject {

    public MeshActionManager(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Shared path for the three boolean operations. "TargetPart" is added only when targetPart is
     * non-null, so unite and intersect, which pass null, send no target entry. executeAndWait
     * blocks until the reply holds the output part key, and the cast assumes that object is a
     * MeshPart.
     */
    private MeshPart booleanParts(Collection<MeshPart> parts, MeshPart targetPart, String operation, String booleanMode) {
        NeoProperty args = new NeoProperty();
        StarCommandHelper.addPartsTo(args, parts);
        if(targetPart != null) {
            args.put("TargetPart", targetPart);
        }
        args.put("Operation", operation);
        args.put("BooleanMode", booleanMode);
        NeoProperty response = executeAndWait("ExecuteMeshAction", args);
        // The "OutputPart" key in the reply is resolved through this object's registry to the part
        // the server created.
        ClientServerObjectKey newPartKey = response.getObjectKey("OutputPart", getObjectRegistry());
        MeshPart created = (MeshPart) newPartKey.getObject();
        return created;
    }

    public MeshPart uniteParts(Collection<MeshPart> parts, String mode) {
        MeshPart created = booleanParts(parts, null, "UniteParts", mode);
        // The created part and its class are passed with the arguments, so the journal records the
        // call as one that returns that part.
        NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoStringArg(mode)};
        methodToJournal("uniteParts",argsArray,created, MeshPart.class);
        return created;
    }

    public MeshPart subtractParts(Collection<MeshPart> parts, MeshPart targetPart, String mode) {
        MeshPart created = booleanParts(parts, targetPart, "SubtractParts", mode);
        // Unlike unite and intersect, the target part goes into the journal arguments directly,
        // between the part list and the mode.
        NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), targetPart, new NeoStringArg(mode)};
        methodToJournal("subtractParts",argsArray,created, MeshPart.class);
        return created;
    }

    public MeshPart intersectParts(Collection<MeshPart> parts, String mode) {
        MeshPart created = booleanParts(parts, null, "IntersectParts", mode);
        NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoStringArg(mode)};
        methodToJournal("intersectParts",argsArray,created, MeshPart.class);
        return created;
    }

    /**
     * Uses execute rather than executeAndWait and returns nothing. The CAD and discrete variants
     * both send "ImprintAction" and differ only in the tolerance key: "CadMergeTolerance" here,
     * "Tolerance" in imprintDiscreteParts.
     */
    public void imprintCadParts(Collection<MeshPart> parts, String mode, double cadMergeTolerance) {

        NeoProperty args = new NeoProperty();
        StarCommandHelper.addPartsTo(args, parts);
        args.put("BooleanMode", mode);
        args.put("CadMergeTolerance", cadMergeTolerance);
        this.execute("ImprintAction", args);
        NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoStringArg(mode), new NeoDoubleArg(cadMergeTolerance)};
        methodToJournal("imprintCadParts", argsArray);
    }

    public void imprintCadParts(Collection<MeshPart> parts, String mode) {
        // Supplies a merge tolerance of 1e-5. The three-argument overload does the journaling, so
        // the journal shows the explicit tolerance rather than this shorter call.
        imprintCadParts(parts, mode, 1e-5);
    }

    public void imprintDiscreteParts(Collection<MeshPart> parts, String mode, double tolerance) {

        NeoProperty args = new NeoProperty();
        StarCommandHelper.addPartsTo(args, parts);
        args.put("BooleanMode", mode);
        args.put("Tolerance", tolerance);
        execute("ImprintAction", args);
        NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoStringArg(mode), new NeoDoubleArg(tolerance)};
        methodToJournal("imprintDiscreteParts", argsArray);
    }

    public void splitPartsBySurfaceTopology(Collection<MeshPart> parts) {
        // Passes combinePartsByName as false; only the two-argument form is journaled.
        splitPartsBySurfaceTopology(parts,false);
    }

    public void splitPartsBySurfaceTopology(Collection<MeshPart> parts, boolean combinePartsByName) {

        // The journal entry is written before the command is built and sent, the reverse of the
        // imprint and convert methods.
        NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoBoolArg(combinePartsByName)};
        methodToJournal("splitPartsBySurfaceTopology",argsArray);
        NeoProperty args = new NeoProperty();
        StarCommandHelper.addPartsTo(args, parts);
        args.put("Operation","SplitPartsBySurfaceTopology");
        args.put("CombinePartsByName",combinePartsByName);
        execute("ExecuteMeshAction", args);
    }
    /**
     * No methodToJournal call, so this call never appears in the journal.
     */
    public void debugDumpPartsInfo(Collection<MeshPart> parts,String mode) {

        NeoProperty args = new NeoProperty();
        StarCommandHelper.addPartsTo(args, parts);
        args.put("Mode", mode);
        execute("DumpPartsInfo", args);
    }

    public void convertPartToShell(Collection<MeshPart> parts,String mode) {
        NeoProperty args = new NeoProperty();
        StarCommandHelper.addPartsTo(args, parts);
        args.put("Mode", mode);
        execute("ConvertPartToShell", args);
        NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoStringArg(mode)};
        methodToJournal("convertPartToShell", argsArray);
    }

    public void convertPartToSolid(Collection<MeshPart> parts,String mode) {
        NeoProperty args = new NeoProperty();
        StarCommandHelper.addPartsTo(args, parts);
        args.put("Mode", mode);
        execute("ConvertPartToSolid", args);
        NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts), new NeoStringArg(mode)};
        methodToJournal("convertPartToSolid", argsArray);
    }

    /**
     * The server replies with parallel lists, one slot per intersecting pair, and slot i of all
     * eleven lists becomes one result. The loop length comes from Part1List, so every other list
     * must be at least that long. An empty Part1List yields an empty vector. The call is not
     * journaled.
     */
    public Vector<VolumeOfPartIntersectionResult> findVolumesOfPartIntersections(Collection<MeshPart> parts) {
        NeoProperty args = new NeoProperty();
        StarCommandHelper.addPartsTo(args, parts);
        NeoProperty response = execute("FindVolumesOfPartIntersections", args);
        Vector<MeshPart> part1List = response.getObjectVector ("Part1List",getObjectRegistry());
        Vector<MeshPart> part2List = response.getObjectVector ("Part2List",getObjectRegistry());

        IntVector subpartId1List = response.getIntVector("SubpartId1List");
        IntVector subpartId2List = response.getIntVector("SubpartId2List");
        DoubleVector volume = response.getDoubleVector("VolumeOfIntersectionList");
        DoubleVector volumeRatio = response.getDoubleVector("VolumeOfIntersectionRatioList");
        DoubleVector surfaceArea1 = response.getDoubleVector("SurfaceAreaOfIntersection1List");
        DoubleVector surfaceArea1Ratio = response.getDoubleVector("SurfaceAreaOfIntersection1RatioList");
        DoubleVector surfaceArea2 = response.getDoubleVector("SurfaceAreaOfIntersection2List");
        DoubleVector surfaceArea2Ratio = response.getDoubleVector("SurfaceAreaOfIntersection2RatioList");
        IntVector booleanSuccess = response.getIntVector("BooleanIntersectionSuccess");

        Vector<VolumeOfPartIntersectionResult> results = new Vector<VolumeOfPartIntersectionResult>();
        for (int i = 0; i < part1List.size(); i++) {
            // Pairs part i from each part list with its subpart ids, volume and surface-area
            // figures, ratios and the integer boolean-success flag.
            VolumeOfPartIntersectionResult result = new VolumeOfPartIntersectionResult(part1List.get(i), part2List.get(i), subpartId1List.getComponent(i), subpartId2List.getComponent(i),
                volume.getComponent(i),volumeRatio.getComponent(i),surfaceArea1.getComponent(i),surfaceArea1Ratio.getComponent(i),surfaceArea2.getComponent(i),surfaceArea2Ratio.getComponent(i),booleanSuccess.getComponent(i));
            results.add(result);
        }
        return results;
    }
    /**
     * Sends the check without waiting for a reply, then journals it.
     */
    public void checkMeshPartValidity(Collection<MeshPart> parts) {
        NeoProperty args = new NeoProperty();
        StarCommandHelper.addPartsTo(args, parts);
        execute("CheckMeshPartValidity", args);
        NeoJournableArgument[] argsArray = {new NeoJournalObjectVectorArg(parts)};
        methodToJournal ("checkMeshPartValidity", argsArray);
    }

    public void deformSurfaceMesh(Collection<MeshPart> parts, MeshPartDescriptionSource trgDesc, FieldFunction ff) {
        // As in splitPartsBySurfaceTopology, the journal entry is written before the command is
        // sent.
        NeoJournableArgument[] args_array = {new NeoJournalObjectVectorArg(parts), trgDesc, ff};
        methodToJournal ("deformSurfaceMesh", args_array);

        NeoProperty args = new NeoProperty();
        // The checked view makes any insertion through it of an element that is not a MeshPart
        // throw ClassCastException; the parts themselves are passed unchanged.
        StarCommandHelper.addPartsTo(args, Collections.checkedCollection(parts, MeshPart.class));
        args.put("TargetMeshPartDescriptionSource", trgDesc);
        args.put("FieldFunction", ff);
        execute("DeformSurfaceMesh", args);
    }

}
