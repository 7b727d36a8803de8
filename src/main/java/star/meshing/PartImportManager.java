/*
 * Builds server commands that import mesh and CAD parts into a simulation, or re-import them over
 * existing parts, and records each request in the journal. Most public methods fill in one or more
 * default values and forward to a longer overload. At the end of each chain, a terminal overload
 * packs its inputs into a NeoProperty under fixed keys and sends it with execute under a command
 * name. It then passes the same values as typed journal arguments to methodToJournal. The import
 * methods execute first and journal second; the reimport methods do the reverse. The CAD-client
 * entry points instead hand the work to a new CadClientPartImporter, and the only state the class
 * keeps itself is a lazily built importer list.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.List;

import star.annotation.Internal;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoBoolArg;
import star.base.neo.NeoDoubleArg;
import star.base.neo.NeoEnumArg;
import star.base.neo.NeoIntArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoPathArg;
import star.base.neo.NeoPathVectorArg;
import star.base.neo.NeoProperty;
import star.base.neo.NeoPropertyArg;
import star.base.neo.NeoStringArg;
import star.common.ImportManager;
import star.common.SimulationObject;
import star.common.Units;
import star.vis.CadExchangeMode;

/**
 * The import manager for mesh parts.
 */
public class PartImportManager extends SimulationObject {

  /**
   * Stays null until the first call to getImporterList, which builds it once and keeps it for the
   * life of this object. Read it only through that method, because direct access could see null.
   */
  private List<ImportManager.Importer> _importers;

  /**
   * Passes the key straight to SimulationObject. No importers are built here, because the list is
   * created on demand by getImporterList.
   */
  public PartImportManager(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * Gets the list of importers defined for this simulation.
   *
   * @return The list of importers used when importing parts.
   */
  public List<ImportManager.Importer> getImporterList() {
    // The null check means the list is built only once. The capability checks below run on the
    // first call only, so a later change in what the import manager reports does not add or remove
    // entries. Callers receive this same mutable list rather than a copy, so changes made by one
    // caller are seen by every later caller.
    if (_importers == null) {
      _importers = new ArrayList<>();
      // The mesh and CAD importers are added unconditionally and come first, so the list holds at
      // least two and at most four entries. The CAD importer is the only one given the simulation
      // at construction.
      _importers.add(new MeshPartImporter());
      _importers.add(new CadPartImporter(getSimulation()));

      // The optional importers are appended only when the simulation's import manager reports the
      // matching capability. The canImportMedina one is tested before canImportJt, so when both
      // pass the final order is mesh, CAD, that importer, then the JT importer.
      if (getSimulation().getImportManager().canImportMedina()) {
        _importers.add(new MedinaPartImporter());
      }
      if (getSimulation().getImportManager().canImportJt()) {
        _importers.add(new JtPartImporter());
      }
    }

    // Returns the cached list. On every call after the first, this is the same instance with no
    // further capability checks.
    return _importers;
  }

  /**
   * Same as getImporterList.
   *
   * @return The list of importers used when importing parts.
   */
  public List<ImportManager.Importer> getImporters() {
    // Delegates to getImporterList, so both getters return the identical cached list and trigger
    // the same one-time build.
    return getImporterList();
  }

  /**
   * Fills the four keys shared by the single-file imports. The boolean always lands under
   * "mergeSurfaces", whatever the caller calls it, so callers pass their mergeSurfacesByName value
   * here. The units object goes into the property as-is, without conversion on this side.
   */
  private void addImportPartProperties(NeoProperty args,
      boolean mergeSurfaces,
      String filename,
      String surfaceMode,
      Units units) {
    args.put("filename", filename);
    args.put("mergeSurfaces", mergeSurfaces);
    args.put("surfaceMode", surfaceMode);
    args.put("units", units);
  }

  /**
   * Adds "partMode" to the four common keys. Every single-file import that takes a part mode uses
   * this overload. The STL import uses the shorter one, so its request carries no partMode key.
   */
  private void addImportPartProperties(NeoProperty args,
      boolean mergeSurfaces,
      String filename,
      String surfaceMode,
      String partMode,
      Units units) {
    addImportPartProperties(args, mergeSurfaces, filename, surfaceMode, units);
    args.put("partMode", partMode);
  }

  /**
   * Builds the shared argument set for the multi-file imports: a count under "filecount" and one
   * key per file, named "filename" followed by its index. For example, the list ["a", "b"] yields
   * filecount 2, filename0 "a" and filename1 "b". An empty list yields filecount 0 and no filename
   * keys, and a null list throws before anything is sent. The public multi-file methods take
   * mergeSurfacesByName before partMode and mergePatches, so every call here reorders those
   * arguments; check positions when adding a caller.
   */
  private void addImportPartsProperties(NeoProperty args,
      List<String> filenames,
      String surfaceMode,
      String partMode,
      boolean mergePatches,
      boolean mergeSurfaces,
      Units units) {
    args.put("filecount", filenames.size());
    // Indices run from 0 to size minus one. For n files the keys are dense, with no gaps, and the
    // last is filename(n-1); the receiver can rely on filecount to know where they stop.
    for (int i = 0; filenames.size() > i; i++) {
      String key = "filename" + i;
      args.put(key, filenames.get(i).toString());
    }

    // The caller's mode argument is stored under "surfaceMode", and its mergeSurfacesByName under
    // "mergeSurfaces". These are the same keys the single-file helper uses, so single-file and
    // multi-file requests name these options alike.
    args.put("surfaceMode", surfaceMode);
    args.put("mergeSurfaces", mergeSurfaces);
    args.put("partMode", partMode);
    // "mergePatches" appears only in multi-file requests. No single-file helper writes it.
    args.put("mergePatches", mergePatches);
    args.put("units", units);
  }

  /**
   * Writes only the count and indexed filename keys, the same scheme as addImportPartsProperties,
   * without surface, part or unit keys. The multi-file CAD and tessellated imports use it because
   * they add their own option keys afterward.
   */
  private void addFilenameProperty(NeoProperty args, List<String> filenames) {
    args.put("filecount", filenames.size());
    for (int i = 0; filenames.size() > i; i++) {
      String key = "filename" + i;
      args.put(key, filenames.get(i).toString());
    }
  }

  /**
   * Defaults createShells to false and forwards. The journal therefore records the seven-argument
   * form with createShells explicitly false, not this six-argument call.
   */
  public void importDbsPart(String filename,
      String surfaceMode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units,
      int dbsId) {
    boolean createShells = false;
    importDbsPart(filename, surfaceMode, partMode, mergeSurfacesByName, units, dbsId, createShells);
  }

  /**
   * Terminal single-file DBS import. The helper supplies filename, mergeSurfaces, surfaceMode,
   * partMode and units, and this method adds "dbsid" and "createShells". The dbsId is passed
   * through without any range check, so zero or negative values reach the server unchanged.
   */
  public void importDbsPart(String filename,
      String surfaceMode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units,
      int dbsId,
      boolean createShells) {

    NeoProperty args = new NeoProperty();
    addImportPartProperties(args, mergeSurfacesByName, filename, surfaceMode, partMode, units);
    args.put("dbsid", dbsId);
    args.put("createShells", createShells);
    // Execute runs before methodToJournal. If the request throws, the journal line below is never
    // reached, so failed imports leave no journal entry.
    this.execute("ImportDbsPart", args);

    // The array lists the values in this method's own parameter order, under the name
    // importDbsPart. Units goes in directly rather than wrapped, because it is already a journable
    // argument, while primitives and strings are wrapped in their Neo argument types.
    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),
        new NeoStringArg(surfaceMode),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergeSurfacesByName),
        units, new NeoIntArg(dbsId),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importDbsPart", argsArray);
  }

  /**
   * Defaults createShells to false and forwards the other arguments unchanged, in the same order.
   */
  public void importDbsParts(List<String> filenames,
      String surfaceMode,
      boolean mergeSurfacesByName,
      String partMode,
      boolean mergePatches,
      Units units,
      int dbsId) {
    this.importDbsParts(filenames, surfaceMode, mergeSurfacesByName, partMode, mergePatches, units,
        dbsId, false);
  }

  /**
   * Multi-file DBS import. The file names go to the server as filecount plus indexed keys, while
   * the journal receives the whole list at once as a NeoPathVectorArg. The dbsId applies to the
   * whole request, so every listed file is imported with the same id.
   */
  public void importDbsParts(List<String> filenames,
      String surfaceMode,
      boolean mergeSurfacesByName,
      String partMode,
      boolean mergePatches,
      Units units,
      int dbsId,
      boolean createShells) {
    NeoProperty args = new NeoProperty();
    addImportPartsProperties(args, filenames, surfaceMode, partMode, mergePatches,
        mergeSurfacesByName, units);
    args.put("dbsid", dbsId);
    args.put("createShells", createShells);
    // Sent before journaling, as with the single-file form; a thrown exception leaves no journal
    // entry.
    this.execute("ImportDbsParts", args);

    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(filenames),
        new NeoStringArg(surfaceMode),
        new NeoBoolArg(mergeSurfacesByName),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergePatches),
        units, new NeoIntArg(dbsId),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importDbsParts", argsArray);

  }

  /**
   * Marked internal. mergeSurfaces is fixed to true in the request and is not a parameter, so the
   * journal array has only four entries, and replaying it always merges surfaces.
   */
  @Internal
  public void importSmtPart(String filename,
      String surfaceMode,
      String partMode,
      Units units) {
    NeoProperty args = new NeoProperty();
    addImportPartProperties(args, true, filename, surfaceMode, partMode, units);
    this.execute("ImportSmtPart", args);

    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),
        new NeoStringArg(surfaceMode),
        new NeoStringArg(partMode),
        units};
    this.methodToJournal("importSmtPart", argsArray);
  }

  /**
   * Multi-file counterpart of importSmtPart, with mergeSurfaces likewise fixed to true. Only
   * mergePatches is left to the caller.
   */
  @Internal
  public void importSmtParts(List<String> filenames,
      String surfaceMode,
      String partMode,
      boolean mergePatches,
      Units units) {
    NeoProperty args = new NeoProperty();
    addImportPartsProperties(args, filenames, surfaceMode, partMode, mergePatches, true, units);
    // Executed first. The blank gap before journaling holds no hidden step.
    this.execute("ImportSmtParts", args);


    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(filenames),
        new NeoStringArg(surfaceMode),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergePatches),
        units};
    this.methodToJournal("importSmtParts",
        argsArray);
  }

  /**
   * Import the MeshPart from a STL file without creating shells
   *
   * @param filename String Journal java select filename
   * @param surfaceMode String Journal java select surface mode
   * @param doMergeVertices Bool Journal java select do merge vertices
   * @param units star.common.Units Journal java select units
   * @param vertexMergeTolerance double Journal java select vertex merge tolerance
   */
  public void importStlPart(String filename,
      String surfaceMode,
      Units units,
      boolean doMergeVertices,
      double vertexMergeTolerance) {
    // Fixes createShells to false and forwards. Unlike the other single-file imports, units comes
    // right after surfaceMode and there is no partMode, so arguments can't be copied positionally
    // from those methods.
    boolean createShells = false;
    importStlPart(filename, surfaceMode, units, doMergeVertices, vertexMergeTolerance, createShells);
  }

  /**
   * Import the MeshPart from a STL file
   *
   * @param filename String Journal java select filename
   * @param surfaceMode String Journal java select surface mode
   * @param units star.common.Units Journal java select units
   * @param doMergeVertices Bool Journal java select do merge vertices
   * @param vertexMergeTolerance double Journal java select vertex merge tolerance
   * @param createShells
   */
  public void importStlPart(String filename,
      String surfaceMode,
      Units units,
      boolean doMergeVertices,
      double vertexMergeTolerance,
      boolean createShells) {

    // Calls loadMeshing on the simulation before the request is built. It runs even if the import
    // later fails, so the loaded support stays in place either way.
    this.getSimulation().loadMeshing();

    NeoProperty args = new NeoProperty();
    // Uses the four-key helper. That means no partMode key, and mergeSurfaces is always false for
    // this import, because it is not a parameter.
    addImportPartProperties(args, false, filename, surfaceMode, units);
    args.put("doMergeVertices", doMergeVertices);
    // The tolerance is forwarded as given, with no range check here. A zero or negative value
    // reaches the server unchanged, and it is sent even when doMergeVertices is false.
    args.put("vertexMergeTolerance", vertexMergeTolerance);
    args.put("createShells", createShells);
    this.execute("ImportStlPart", args);


    // Six journal entries, in parameter order: path, surface mode, units, merge flag, tolerance as
    // NeoDoubleArg, then createShells.
    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),
        new NeoStringArg(surfaceMode),
        units, new NeoBoolArg(doMergeVertices),
        new NeoDoubleArg(vertexMergeTolerance),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importStlPart", argsArray);
  }

  /**
   * Import MeshParts from STL files without creating shells
   *
   * @param filenames
   * @param surfaceMode
   * @param partMode
   * @param units
   * @param doMergeVertices
   * @param vertexMergeTolerance
   */
  public void importStlParts(List<String> filenames,
      String surfaceMode,
      String partMode,
      Units units,
      boolean doMergeVertices,
      double vertexMergeTolerance) {
    // Defaults createShells to false and forwards. The journal records the seven-argument form.
    boolean createShells = false;
    importStlParts(filenames, surfaceMode, partMode, units, doMergeVertices, vertexMergeTolerance,
        createShells);

  }

  /**
   * Import MeshParts from STL files
   *
   * @param filenames
   * @param surfaceMode
   * @param partMode
   * @param units
   * @param doMergeVertices
   * @param vertexMergeTolerance
   * @param createShells
   */
  public void importStlParts(List<String> filenames,
      String surfaceMode,
      String partMode,
      Units units,
      boolean doMergeVertices,
      double vertexMergeTolerance,
      boolean createShells) {
    // Like the single-file STL import, it calls loadMeshing before building the request.
    this.getSimulation().loadMeshing();

    NeoProperty args = new NeoProperty();
    // Both merge flags are passed as false. The request always carries "mergePatches" and
    // "mergeSurfaces" keys, but for this import they never hold true.
    addImportPartsProperties(args, filenames, surfaceMode, partMode, false, false, units);
    args.put("doMergeVertices", doMergeVertices);
    args.put("vertexMergeTolerance", vertexMergeTolerance);
    args.put("createShells", createShells);
    // Executed before journaling. The call omits the explicit this., but it is the same inherited
    // execute.
    execute("ImportStlParts", args);

    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(filenames),
        new NeoStringArg(surfaceMode),
        new NeoStringArg(partMode), units,
        new NeoBoolArg(doMergeVertices), new NeoDoubleArg(vertexMergeTolerance),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importStlParts", argsArray);
  }

  /**
   * Determines if a .STL file is in a binary format
   *
   * @param filename STL filename
   * @return return true if the file is in a binary STL format.
   */
  public boolean isBinarySTLFile(String filename) {
    // A query, not an import. It sends a one-key request and reads the reply, and nothing is
    // journaled, so scripts replaying the journal never see this call.
    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    NeoProperty response = this.execute("QuerySTLFile", args);
    // The answer comes from the reply's "IsBinary" entry, decided by the server, not from reading
    // the file on the client side.
    boolean isBinary = response.getBoolean("IsBinary");

    return isBinary;
  }

  /**
   * Re-import a DBS Part.
   *
   * @deprecated please use reimportDbsPart(LeafMeshPart part, String filename, Units units, boolean
   * matchByName, int dbsId)
   *
   * @param part the LeafMeshPart to reimport over.
   * @param filename the location of the new dbs file.
   * @param units the units to import the new dbs in.
   * @param dbsId DBS id to import.
   */
  @Deprecated
  public void reimportDbsPart(LeafMeshPart part, String filename, Units units, int dbsId) {
    // Forwards with matchByName set to false, keeping the behavior this four-argument form had
    // before the matchByName flag existed in the signature.
    reimportDbsPart(part, filename, units, false, dbsId);
  }

  /**
   * Re-import a DBS Part.
   *
   * @param part the LeafMeshPart to reimport over.
   * @param filename the location of the new dbs file.
   * @param units the units to import the new dbs in.
   * @param matchByName When true, import by matching location with surface names
   * @param dbsId DBS id to import.
   */
  public void reimportDbsPart(LeafMeshPart part,
      String filename,
      Units units,
      boolean matchByName,
      int dbsId) {
    // Reimports journal first and execute second, the reverse of the imports. If the server
    // request throws, the journal already holds the entry. The target part is the first journal
    // argument and goes in as itself.
    NeoJournableArgument[] argsArray = {part,
        new NeoPathArg(filename),
        units, new NeoBoolArg(matchByName),
        new NeoIntArg(dbsId)};
    this.methodToJournal("reimportDbsPart", argsArray);

    NeoProperty args = new NeoProperty();
    // The target part goes under the capitalized key "Part", while every other key is lower camel
    // case. Changing the case would send a different key.
    args.put("Part", part);
    args.put("filename", filename);
    args.put("units", units);
    args.put("matchByName", matchByName);
    args.put("dbsid", dbsId);
    this.execute("ReimportDbsPart", args);
  }

  /**
   * Journal-first reimport, like the DBS form, without the "dbsid" key. Here matchByName comes
   * before units in both the parameters and the journal array.
   */
  public void reimportProstarPart(LeafMeshPart part,
      String filename,
      boolean matchByName,
      Units units) {
    NeoJournableArgument[] argsArray = {part,
        new NeoPathArg(filename),
        new NeoBoolArg(matchByName),
        units};
    this.methodToJournal("reimportProstarPart", argsArray);

    NeoProperty args = new NeoProperty();
    args.put("Part", part);
    args.put("filename", filename);
    args.put("matchByName", matchByName);
    args.put("units", units);

    this.execute("ReimportProstarPart", args);
  }

  /**
   * Import a Nastran part to match a LeafMeshPart from previous mesh import
   *
   * @param part
   * @param filename
   * @param matchByName
   * @param units
   */
  public void reimportNastranPart(LeafMeshPart part,
      String filename,
      boolean matchByName,
      Units units) {
    // Calls loadCaeImport before journaling or executing. The request goes to the
    // "ReimportCaePart" command, the same CAE command family used by importNastranPart and
    // importNastranParts.
    this.getSimulation().loadCaeImport();

    NeoJournableArgument[] argsArray = {part,
        new NeoPathArg(filename),
        new NeoBoolArg(matchByName),
        units};
    this.methodToJournal("reimportNastranPart", argsArray);

    NeoProperty args = new NeoProperty();
    args.put("Part", part);
    args.put("filename", filename);
    args.put("units", units);
    args.put("matchByName", matchByName);

    this.execute("ReimportCaePart", args);
  }

  /**
   * Minimal reimport carrying only part, file and units. The journal is written before the request
   * is sent.
   */
  public void reimportPatranPart(LeafMeshPart part, String filename, Units units) {
    NeoJournableArgument[] argsArray = {part, new NeoPathArg(filename), units};
    this.methodToJournal("reimportPatranPart", argsArray);

    NeoProperty args = new NeoProperty();
    args.put("Part", part);
    args.put("filename", filename);
    args.put("units", units);

    this.execute("ReimportPatranPart", args);
  }

  /**
   * Same three-value, journal-first shape as reimportPatranPart, differing only in journal name
   * and command name.
   */
  public void reimportFroPart(LeafMeshPart part, String filename, Units units) {
    NeoJournableArgument[] argsArray = {part, new NeoPathArg(filename), units};
    this.methodToJournal("reimportFroPart", argsArray);

    NeoProperty args = new NeoProperty();
    args.put("Part", part);
    args.put("filename", filename);
    args.put("units", units);

    this.execute("ReimportFroPart", args);
  }

  /**
   * Forwards the vertex merge options directly. Unlike importStlPart, there is no loadMeshing call
   * and no surface mode, and the journal is written before the request is sent.
   */
  public void reimportStlPart(LeafMeshPart part,
      String filename,
      Units units,
      boolean doMergeVertices,
      double vertexMergeTolerance) {
    NeoJournableArgument[] argsArray = {part,
        new NeoPathArg(filename),
        units, new NeoBoolArg(doMergeVertices),
        new NeoDoubleArg(vertexMergeTolerance)};
    this.methodToJournal("reimportStlPart", argsArray);

    NeoProperty args = new NeoProperty();
    args.put("Part", part);
    args.put("filename", filename);
    args.put("units", units);
    args.put("doMergeVertices", doMergeVertices);
    args.put("vertexMergeTolerance", vertexMergeTolerance);
    this.execute("ReimportStlPart", args);

  }

  /**
   * Import a BIF part without creating shells
   *
   * @param fileName               Filename on the server to be imported
   * @param mode                   Mode for merging
   * @param partMode               Mesh part structure
   * @param mergeSurfacesByName    Surface merge preference
   * @param units                  Units of conversion
   * @param importSurfaceElements  Import surface elements, if found
   * @param importVolumeElements   Import volume elements, if found
   */
  public void importBifPart(String fileName,
      String mode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units,
      boolean importSurfaceElements,
      boolean importVolumeElements) {
    // Defaults createShells to false and forwards to the eight-argument form, keeping parameter
    // order.
    boolean createShells = false;
    importBifPart(fileName,
        mode,
        partMode,
        mergeSurfacesByName,
        units,
        importSurfaceElements,
        importVolumeElements,
        createShells);
  }

  /**
   * Import a BIF part
   *
   * @param fileName               Filename on the server to be imported
   * @param mode                   Mode for merging
   * @param partMode               Mesh part structure
   * @param mergeSurfacesByName    Surface merge preference
   * @param units                  Units of conversion
   * @param importSurfaceElements  Import surface elements, if found
   * @param importVolumeElements   Import volume elements, if found
   */
  public void importBifPart(String fileName,
      String mode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units,
      boolean importSurfaceElements,
      boolean importVolumeElements,
      boolean createShells) {

    ImportManager importManager = this.getSimulation().getImportManager();
    importManager.canImportMedina();

    NeoProperty args = new NeoProperty();
    // The helper stores mode under "surfaceMode" and mergeSurfacesByName under "mergeSurfaces", as
    // for the other single-file imports.
    addImportPartProperties(args, mergeSurfacesByName, fileName, mode, partMode, units);

    // The surface and volume element flags are independent keys. Both are sent even when false,
    // and this side does not reject both being false.
    args.put("importSurfaceElements", importSurfaceElements);
    args.put("importVolumeElements", importVolumeElements);
    args.put("createShells", createShells);
    this.execute("ImportBifPart", args);

    // Eight journal entries. The two element flags follow units, and createShells comes last.
    NeoJournableArgument[] argsArray = {new NeoPathArg(fileName),
        new NeoStringArg(mode),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergeSurfacesByName),
        units, new NeoBoolArg(importSurfaceElements),
        new NeoBoolArg(importVolumeElements),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importBifPart", argsArray);
  }

  /**
   * Import a BIF parts without creating shells.
   *
   * @param fileNames             Filename on the server to be imported.
   * @param mode                  Mode for merging
   * @param mergeSurfacesByName   Surface merge preference
   * @param partMode              Mesh part structure
   * @param mergePatches
   * @param units                 Units of conversion
   * @param importSurfaceElements Import surface elements, if found
   * @param importVolumeElements  Import volume elements, if found
   */
  public void importBifParts(List<String> fileNames,
      String mode,
      boolean mergeSurfacesByName,
      String partMode,
      boolean mergePatches,
      Units units,
      boolean importSurfaceElements,
      boolean importVolumeElements) {
    // Defaults createShells to false and forwards. The argument order keeps mergeSurfacesByName
    // before partMode, as in the other multi-file methods.
    boolean createShells = false;
    importBifParts(fileNames,
        mode,
        mergeSurfacesByName,
        partMode,
        mergePatches,
        units,
        importSurfaceElements,
        importVolumeElements,
        createShells);
  }

  /**
   * Import a BIF parts.
   *
   * @param fileNames             Filename on the server to be imported.
   * @param mode                  Mode for merging
   * @param mergeSurfacesByName   Surface merge preference
   * @param partMode              Mesh part structure
   * @param mergePatches
   * @param units                 Units of conversion
   * @param importSurfaceElements Import surface elements, if found
   * @param importVolumeElements  Import volume elements, if found
   */
  public void importBifParts(List<String> fileNames,
      String mode,
      boolean mergeSurfacesByName,
      String partMode,
      boolean mergePatches,
      Units units,
      boolean importSurfaceElements,
      boolean importVolumeElements,
      boolean createShells) {

    ImportManager importManager = this.getSimulation().getImportManager();
    importManager.canImportMedina();

    NeoProperty args = new NeoProperty();
    // mergePatches and mergeSurfacesByName trade places on the way into the helper, which takes
    // mergePatches first. The keys written are "mergePatches" and "mergeSurfaces".
    addImportPartsProperties(args, fileNames, mode, partMode, mergePatches, mergeSurfacesByName,
        units);
    args.put("importSurfaceElements", importSurfaceElements);
    args.put("importVolumeElements", importVolumeElements);
    args.put("createShells", createShells);

    // Sent before journaling; a failed request leaves no entry.
    this.execute("ImportBifParts", args);

    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(fileNames),
        new NeoStringArg(mode),
        new NeoBoolArg(mergeSurfacesByName),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergePatches), units,
        new NeoBoolArg(importSurfaceElements),
        new NeoBoolArg(importVolumeElements),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importBifParts", argsArray);
  }

  public void importProstarPart(String filename,
      String mode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units) {
    // Defaults createShells to false and forwards to the six-argument form.
    boolean createShells = false;
    importProstarPart(filename, mode, partMode, mergeSurfacesByName, units, createShells);
  }

  public void importProstarPart(String filename,
      String mode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units,
      boolean createShells) {
    NeoProperty args = new NeoProperty();
    // Request keys are the five from the helper plus "createShells". No format-specific options
    // are added for this import.
    addImportPartProperties(args, mergeSurfacesByName, filename, mode, partMode, units);
    args.put("createShells", createShells);
    this.execute("ImportProstarPart", args);

    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),
        new NeoStringArg(mode),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergeSurfacesByName),
        units, new NeoBoolArg(createShells)};
    this.methodToJournal("importProstarPart", argsArray);
  }

  /**
   * The multi-file form here has no shorter overload that defaults createShells, so callers must
   * always pass it.
   */
  public void importProstarParts(List<String> filenames,
      String mode,
      boolean mergeSurfacesByName,
      String partMode,
      boolean mergePatches,
      Units units,
      boolean createShells) {

    NeoProperty args = new NeoProperty();
    addImportPartsProperties(args, filenames, mode, partMode, mergePatches, mergeSurfacesByName,
        units);
    args.put("createShells", createShells);
    // Executed before the journal entry is written.
    this.execute("ImportProstarParts", args);

    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(filenames),
        new NeoStringArg(mode),
        new NeoBoolArg(mergeSurfacesByName),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergePatches), units,
        new NeoBoolArg(createShells)};
    this.methodToJournal("importProstarParts",
        argsArray);
  }

  public void importFroPart(String filename,
      String mode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units) {
    // Defaults createShells to false and forwards.
    boolean createShells = false;
    importFroPart(filename, mode, partMode, mergeSurfacesByName, units, createShells);
  }

  public void importFroPart(String filename,
      String mode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units,
      boolean createShells) {
    NeoProperty args = new NeoProperty();
    addImportPartProperties(args, mergeSurfacesByName, filename, mode, partMode, units);
    args.put("createShells", createShells);
    this.execute("ImportFroPart", args);

    // Six journal entries in parameter order, matching the other single-file imports that take
    // mode, partMode and mergeSurfacesByName.
    NeoJournableArgument[] argsarray = {new NeoPathArg(filename),
        new NeoStringArg(mode),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergeSurfacesByName),
        units, new NeoBoolArg(createShells)};
    this.methodToJournal("importFroPart", argsarray);
  }

  public void importFroParts(List<String> filenames,
      String mode,
      boolean mergeSurfacesByName,
      String partMode,
      boolean mergePatches,
      Units units) {
    // Defaults createShells to false and forwards to the seven-argument form.
    boolean createShells = false;
    importFroParts(filenames, mode, mergeSurfacesByName, partMode, mergePatches, units,
        createShells);
  }

  public void importFroParts(List<String> filenames,
      String mode,
      boolean mergeSurfacesByName,
      String partMode,
      boolean mergePatches,
      Units units,
      boolean createShells) {
    NeoProperty args = new NeoProperty();
    addImportPartsProperties(args, filenames, mode, partMode, mergePatches, mergeSurfacesByName,
        units);
    args.put("createShells", createShells);

    // Sent before journaling, as with every import method here.
    this.execute("ImportFroParts", args);

    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(filenames),
        new NeoStringArg(mode),
        new NeoBoolArg(mergeSurfacesByName),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergePatches), units,
        new NeoBoolArg(createShells)};
    this.methodToJournal("importFroParts", argsArray);
  }


  public void importNastranPart(String filename,
      String mode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units) {
    // Defaults createShells to false and forwards.
    boolean createShells = false;
    importNastranPart(filename, mode, partMode, mergeSurfacesByName, units, createShells);
  }

  public void importNastranPart(String filename,
      String mode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units,
      boolean createShells) {
    // Calls loadCaeImport before building the request. The command name is the generic
    // "ImportCaePart", not a format-specific one, so the server picks the reader some other way.
    this.getSimulation().loadCaeImport();

    NeoProperty args = new NeoProperty();
    addImportPartProperties(args, mergeSurfacesByName, filename, mode, partMode, units);
    args.put("createShells", createShells);
    this.execute("ImportCaePart", args);

    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),
        new NeoStringArg(mode),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergeSurfacesByName), units,
        new NeoBoolArg(createShells)};
    this.methodToJournal("importNastranPart", argsArray);
  }

  public void importNastranParts(List<String> filenames,
      String mode,
      boolean mergeSurfacesByName, String partMode,
      boolean mergePatches, Units units) {
    // Defaults createShells to false and forwards to the seven-argument multi-file form.
    boolean createShells = false;
    importNastranParts(filenames, mode, mergeSurfacesByName, partMode, mergePatches, units,
        createShells);
  }

  public void importNastranParts(List<String> filenames,
      String mode,
      boolean mergeSurfacesByName, String partMode,
      boolean mergePatches,
      Units units,
      boolean createShells) {
    // Loads the CAE import support first, as the single-file form does, then sends
    // "ImportCaeParts".
    this.getSimulation().loadCaeImport();

    NeoProperty args = new NeoProperty();
    addImportPartsProperties(args, filenames, mode, partMode, mergePatches, mergeSurfacesByName,
        units);
    args.put("createShells", createShells);

    this.execute("ImportCaeParts", args);

    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(filenames),
        new NeoStringArg(mode),
        new NeoBoolArg(mergeSurfacesByName),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergePatches), units,
        new NeoBoolArg(createShells)};
    this.methodToJournal("importNastranParts",
        argsArray);
  }

  public void importPatranPart(String filename,
      String mode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units) {
    // Defaults createShells to false and forwards. Unlike the CAE-based imports, this path loads
    // no extra support before sending.
    boolean createShells = false;
    importPatranPart(filename, mode, partMode, mergeSurfacesByName, units, createShells);

  }

  public void importPatranPart(String filename,
      String mode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units,
      boolean createShells) {
    NeoProperty args = new NeoProperty();
    addImportPartProperties(args, mergeSurfacesByName, filename, mode, partMode, units);
    args.put("createShells", createShells);
    this.execute("ImportPatranPart", args);

    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),
        new NeoStringArg(mode),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergeSurfacesByName),
        units, new NeoBoolArg(createShells)};
    this.methodToJournal("importPatranPart", argsArray);
  }

  public void importPatranParts(List<String> filenames,
      String mode,
      boolean mergeSurfacesByName,
      String partMode,
      boolean mergePatches,
      Units units) {
    // Defaults createShells to false and forwards.
    boolean createShells = false;
    importPatranParts(filenames, mode, mergeSurfacesByName, partMode, mergePatches, units,
        createShells);

  }

  public void importPatranParts(List<String> filenames,
      String mode,
      boolean mergeSurfacesByName,
      String partMode,
      boolean mergePatches,
      Units units,
      boolean createShells) {
    NeoProperty args = new NeoProperty();
    addImportPartsProperties(args, filenames, mode, partMode, mergePatches, mergeSurfacesByName,
        units);
    // createShells is the only key added beyond the shared multi-file set.
    args.put("createShells", createShells);

    this.execute("ImportPatranParts", args);

    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(filenames),
        new NeoStringArg(mode),
        new NeoBoolArg(mergeSurfacesByName),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergePatches), units,
        new NeoBoolArg(createShells)};
    this.methodToJournal("importPatranParts",
        argsArray);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance) {
    // Shortest int-density form that takes a sewing tolerance. It forwards to the ten-argument
    // overload with multiPassSewing false, findCoincidentFaces false, coincidentFacesTolerance
    // 1e-5, mergePartsByName true and checkCadValidity false. From there, each overload adds one
    // more false default until the sixteen-argument terminal form.
    importCadPart(filename, curveModeString, sharpEdgeAngle, tessellationDensity, sewingTolerance,
        false, false, 1.0e-5, true, false);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param findCoincidentFaces
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean findCoincidentFaces,
      boolean mergePartsByName) {
    // Like the five-argument form, but the caller chooses findCoincidentFaces and
    // mergePartsByName. multiPassSewing stays false, the coincident-face tolerance is 1e-5 and
    // checkCadValidity is false.
    importCadPart(filename, curveModeString, sharpEdgeAngle, tessellationDensity, sewingTolerance,
        false, findCoincidentFaces, 1e-5, mergePartsByName, false);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessParams
   * @param sewingTolerance
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessParams,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName) {
    // First overload of the chain that takes a TessellationParameters object. It supplies false
    // for both checkCadValidity and repairInvalidBodies in one step, landing on the
    // eleven-argument form.
    importCadPart(filename, curveModeString, sharpEdgeAngle, tessParams, sewingTolerance,
        multiPassSewing, findCoincidentFaces, coincidentFacesTolerance, mergePartsByName, false,
        false);
  }

  /**
   * @param filename
   * @param tessParams
   * @param multiPassSewing
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessParams,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity) {
    // Adds false for both repairInvalidBodies and onePartSurfacePerPart, forwarding to the
    // twelve-argument form.
    importCadPart(filename, curveModeString, sharpEdgeAngle, tessParams, sewingTolerance,
        multiPassSewing, findCoincidentFaces, coincidentFacesTolerance, mergePartsByName,
        checkCadValidity,
        false, false);
  }

  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessParams,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies) {
    // Supplies onePartSurfacePerPart as false and forwards.
    importCadPart(filename, curveModeString, sharpEdgeAngle, tessParams, sewingTolerance,
        multiPassSewing, findCoincidentFaces, coincidentFacesTolerance, mergePartsByName,
        checkCadValidity,
        repairInvalidBodies, false);
  }

  /**
   * @param filename
   * @param tessParams
   * @param multiPassSewing
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessParams,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart) {
    // Supplies simplifyAssemblyStructure as false and forwards to the overload that builds the
    // default exchange-mode map.
    boolean simplifyAssemblyStructure = false;
    importCadPart(filename, curveModeString, sharpEdgeAngle, tessParams, sewingTolerance,
        multiPassSewing, findCoincidentFaces, coincidentFacesTolerance, mergePartsByName,
        checkCadValidity,
        repairInvalidBodies, onePartSurfacePerPart, simplifyAssemblyStructure);
  }

  /**
   * @param filename
   * @param tessParams
   * @param multiPassSewing
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessParams,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure) {
    // Builds a fresh exchange-mode map on every call, so no two requests share one NeoProperty. It
    // holds five format keys, all mapped to the same CadExchangeMode constant. Callers that need
    // other modes must use the overload that takes exchangeModes directly.
    NeoProperty exchangeModes = new NeoProperty();
    exchangeModes.put("CATIAV5", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("STEP", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("NX", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("JT", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("SE", CadExchangeMode.TECH_SOFT_3D);
    importCadPart(filename, curveModeString, sharpEdgeAngle, tessParams, sewingTolerance,
        multiPassSewing,
        findCoincidentFaces, coincidentFacesTolerance, mergePartsByName, checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart, simplifyAssemblyStructure, exchangeModes);
  }

  /**
   * @param filename
   * @param tessParams
   * @param multiPassSewing
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessParams,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes) {
    // Supplies importColorsOfUnnamedEntities as false and forwards.
    boolean importColorsOfUnnamedEntities = false;
    importCadPart(filename, curveModeString, sharpEdgeAngle, tessParams, sewingTolerance,
        multiPassSewing,
        findCoincidentFaces, coincidentFacesTolerance, mergePartsByName, checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart, simplifyAssemblyStructure, exchangeModes,
        importColorsOfUnnamedEntities);
  }

  /**
   * @param filename
   * @param tessParams
   * @param multiPassSewing
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessParams,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes,
      boolean importColorsOfUnnamedEntities) {
    // Supplies createShells as false and forwards to the terminal overload of the
    // TessellationParameters chain with sewing.
    boolean createShells = false;
    importCadPart(filename, curveModeString, sharpEdgeAngle, tessParams, sewingTolerance,
        multiPassSewing, findCoincidentFaces, coincidentFacesTolerance, mergePartsByName,
        checkCadValidity,
        repairInvalidBodies, onePartSurfacePerPart, simplifyAssemblyStructure, exchangeModes,
        importColorsOfUnnamedEntities,
        createShells);
  }

  /**
   * @param filename
   * @param tessParams
   * @param multiPassSewing
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessParams,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes,
      boolean importColorsOfUnnamedEntities,
      boolean createShells) {
    // Calls loadMeshing, then loadPLMXmlIo, on the simulation before anything is sent. Both stay
    // loaded even if the request fails.
    this.getSimulation().loadMeshing();
    this.getSimulation().loadPLMXmlIo();

    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    args.put("curveMode", curveModeString);
    args.put("sharpEdgeAngle", sharpEdgeAngle);
    // The parameters object is flattened with toNeoProperty into a nested property. A null
    // tessParams throws here, before anything reaches the server.
    args.put("tessellationParameters", tessParams.toNeoProperty());
    args.put("findCoincidentFaces", findCoincidentFaces);
    args.put("mergePartsByName", mergePartsByName);
    args.put("sewingTolerance", sewingTolerance);
    args.put("multiPassSewing", multiPassSewing);
    args.put("coincidentFacesTolerance", coincidentFacesTolerance);
    args.put("checkCadValidity", checkCadValidity);
    args.put("repairInvalidBodies", repairInvalidBodies);
    args.put("onePartSurfacePerPart", onePartSurfacePerPart);
    args.put("simplifyAssemblyStructure", simplifyAssemblyStructure);
    // The exchange-mode map is nested whole under "ExchangeModes", the one capitalized key in this
    // request.
    args.put("ExchangeModes", exchangeModes);
    args.put("importColorsOfUnnamedEntities", importColorsOfUnnamedEntities);
    args.put("createShells", createShells);
    this.execute("ImportCadPart", args);
    // After the request runs, the parameters object is attached to this simulation. It then goes
    // into the journal array as itself, where the int-density overloads use a NeoIntArg instead.
    tessParams.setSimulation(this.getSimulation());

    // Sixteen entries. This form and the int-density terminal form share both the name
    // importCadPart and the same count; the fourth entry, the parameters object versus a
    // NeoIntArg, is what sets them apart.
    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),
        new NeoStringArg(curveModeString),
        new NeoDoubleArg(sharpEdgeAngle),
        tessParams,
        new NeoDoubleArg(sewingTolerance),
        new NeoBoolArg(multiPassSewing),
        new NeoBoolArg(findCoincidentFaces),
        new NeoDoubleArg(coincidentFacesTolerance),
        new NeoBoolArg(mergePartsByName),
        new NeoBoolArg(checkCadValidity),
        new NeoBoolArg(repairInvalidBodies),
        new NeoBoolArg(onePartSurfacePerPart),
        new NeoBoolArg(simplifyAssemblyStructure),
        new NeoPropertyArg(exchangeModes),
        new NeoBoolArg(importColorsOfUnnamedEntities),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importCadPart", argsArray);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName) {
    // Int-density chain with sewing. It supplies checkCadValidity as false and forwards to the
    // ten-argument form, which the five- and seven-argument overloads also target.
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName, false);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   * @param checkCadValidity
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity) {
    // Supplies repairInvalidBodies as false and forwards.
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity, false);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   * @param checkCadValidity
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies) {
    // Supplies onePartSurfacePerPart as false and forwards.
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies, false);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   * @param checkCadValidity
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart) {
    // Supplies simplifyAssemblyStructure as false and forwards to the overload that builds the
    // exchange-mode map.
    boolean simplifyAssemblyStructure = false;
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   * @param checkCadValidity
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure) {
    // Same five-key default map as the TessellationParameters chain, built anew per call.
    NeoProperty exchangeModes = new NeoProperty();
    exchangeModes.put("CATIAV5", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("STEP", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("NX", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("JT", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("SE", CadExchangeMode.TECH_SOFT_3D);
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure,
        exchangeModes);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   * @param checkCadValidity
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes) {
    // Supplies importColorsOfUnnamedEntities as false and forwards.
    boolean importColorsOfUnnamedEntities = false;
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure,
        exchangeModes,
        importColorsOfUnnamedEntities);
  }

  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes,
      boolean importColorsOfUnnamedEntities) {
    // Supplies createShells as false and forwards to the sixteen-argument terminal form.
    boolean createShells = false;
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure,
        exchangeModes,
        importColorsOfUnnamedEntities,
        createShells);
  }

  /**
   * Terminal overload for the int-density chain with sewing. Density is sent as a plain int under
   * "tessellationDensity", and nothing is attached to the simulation afterward, unlike the
   * TessellationParameters form.
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes,
      boolean importColorsOfUnnamedEntities,
      boolean createShells) {
    // Loads meshing, then PLMXml I/O support, before building the request, the same as every CAD
    // terminal form.
    this.getSimulation().loadMeshing();
    this.getSimulation().loadPLMXmlIo();

    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    args.put("curveMode", curveModeString);
    args.put("sharpEdgeAngle", sharpEdgeAngle);
    args.put("tessellationDensity", tessellationDensity);
    args.put("findCoincidentFaces", findCoincidentFaces);
    args.put("mergePartsByName", mergePartsByName);
    args.put("sewingTolerance", sewingTolerance);
    args.put("multiPassSewing", multiPassSewing);
    args.put("coincidentFacesTolerance", coincidentFacesTolerance);
    args.put("checkCadValidity", checkCadValidity);
    args.put("repairInvalidBodies", repairInvalidBodies);
    args.put("onePartSurfacePerPart", onePartSurfacePerPart);
    args.put("simplifyAssemblyStructure", simplifyAssemblyStructure);
    args.put("ExchangeModes", exchangeModes);
    args.put("importColorsOfUnnamedEntities", importColorsOfUnnamedEntities);
    args.put("createShells", createShells);

    // Executed before journaling, so a failure here leaves no journal entry.
    this.execute("ImportCadPart", args);

    // Sixteen entries, with density wrapped as a NeoIntArg in fourth place.
    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),
        new NeoStringArg(curveModeString),
        new NeoDoubleArg(sharpEdgeAngle),
        new NeoIntArg(tessellationDensity),
        new NeoDoubleArg(sewingTolerance),
        new NeoBoolArg(multiPassSewing),
        new NeoBoolArg(findCoincidentFaces),
        new NeoDoubleArg(coincidentFacesTolerance),
        new NeoBoolArg(mergePartsByName),
        new NeoBoolArg(checkCadValidity),
        new NeoBoolArg(repairInvalidBodies),
        new NeoBoolArg(onePartSurfacePerPart),
        new NeoBoolArg(simplifyAssemblyStructure),
        new NeoPropertyArg(exchangeModes),
        new NeoBoolArg(importColorsOfUnnamedEntities),
        new NeoBoolArg(createShells)};

    this.methodToJournal("importCadPart", argsArray);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity) {
    // Shortest form without sewing inputs. It forwards to the eight-argument overload with
    // findCoincidentFaces false, tolerance 1e-5, mergePartsByName true and checkCadValidity false.
    // From there, the chain adds false defaults down to the fourteen-argument terminal.
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        false,
        1e-5, true, false);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      boolean mergePartsByName) {
    // The caller picks findCoincidentFaces and mergePartsByName. The tolerance is fixed to 1e-5
    // and checkCadValidity to false.
    importCadPart(filename, curveModeString, sharpEdgeAngle, tessellationDensity,
        findCoincidentFaces, 1e-5, mergePartsByName, false);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName) {
    // Supplies checkCadValidity as false, keeping the caller's coincident-face tolerance.
    importCadPart(filename, curveModeString, sharpEdgeAngle, tessellationDensity,
        findCoincidentFaces,
        coincidentFacesTolerance, mergePartsByName, false);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity) {
    // Supplies repairInvalidBodies as false and forwards.
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity, false);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies) {
    // Supplies onePartSurfacePerPart as false and forwards.
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies, false);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart) {
    // Supplies simplifyAssemblyStructure as false and forwards to the overload that builds the
    // default map.
    boolean simplifyAssemblyStructure = false;
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure) {
    // Builds the same five-key default exchange-mode map, fresh on each call.
    NeoProperty exchangeModes = new NeoProperty();
    exchangeModes.put("CATIAV5", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("STEP", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("NX", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("JT", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("SE", CadExchangeMode.TECH_SOFT_3D);
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure,
        exchangeModes);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes) {
    // Supplies importColorsOfUnnamedEntities as false and forwards.
    boolean importColorsOfUnnamedEntities = false;
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure,
        exchangeModes,
        importColorsOfUnnamedEntities);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes,
      boolean importColorsOfUnnamedEntities) {
    // Supplies createShells as false and forwards to the fourteen-argument terminal.
    boolean createShells = false;
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure,
        exchangeModes,
        importColorsOfUnnamedEntities,
        createShells);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes,
      boolean importColorsOfUnnamedEntities,
      boolean createShells) {

    // Terminal of the int-density chain without sewing inputs. The request holds no
    // "sewingTolerance" or "multiPassSewing" key, and the journal array has fourteen entries
    // instead of sixteen.
    this.getSimulation().loadMeshing();
    this.getSimulation().loadPLMXmlIo();

    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    args.put("curveMode", curveModeString);
    args.put("sharpEdgeAngle", sharpEdgeAngle);
    args.put("tessellationDensity", tessellationDensity);
    args.put("findCoincidentFaces", findCoincidentFaces);
    args.put("coincidentFacesTolerance", coincidentFacesTolerance);
    args.put("mergePartsByName", mergePartsByName);
    args.put("checkCadValidity", checkCadValidity);
    args.put("repairInvalidBodies", repairInvalidBodies);
    args.put("onePartSurfacePerPart", onePartSurfacePerPart);
    args.put("simplifyAssemblyStructure", simplifyAssemblyStructure);
    args.put("ExchangeModes", exchangeModes);
    args.put("importColorsOfUnnamedEntities", importColorsOfUnnamedEntities);
    args.put("createShells", createShells);

    // Sent before the journal entry is written.
    this.execute("ImportCadPart", args);

    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),
        new NeoStringArg(curveModeString),
        new NeoDoubleArg(sharpEdgeAngle),
        new NeoIntArg(tessellationDensity),
        new NeoBoolArg(findCoincidentFaces),
        new NeoDoubleArg(coincidentFacesTolerance),
        new NeoBoolArg(mergePartsByName),
        new NeoBoolArg(checkCadValidity),
        new NeoBoolArg(repairInvalidBodies),
        new NeoBoolArg(onePartSurfacePerPart),
        new NeoBoolArg(simplifyAssemblyStructure),
        new NeoPropertyArg(exchangeModes),
        new NeoBoolArg(importColorsOfUnnamedEntities),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importCadPart",
        argsArray);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName) {
    // First overload of the TessellationParameters chain without sewing. It supplies
    // checkCadValidity as false and forwards.
    importCadPart(filename, curveModeString, sharpEdgeAngle, tessellationParameters,
        findCoincidentFaces,
        coincidentFacesTolerance, mergePartsByName, false);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity) {
    // Supplies repairInvalidBodies as false and forwards.
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity, false);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies) {
    // Supplies onePartSurfacePerPart as false and forwards.
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies, false);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart) {
    // Supplies simplifyAssemblyStructure as false and forwards to the overload that builds the
    // map.
    boolean simplifyAssemblyStructure = false;
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure) {
    // Same default five-key exchange-mode map as the other CAD chains, built per call.
    NeoProperty exchangeModes = new NeoProperty();
    exchangeModes.put("CATIAV5", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("STEP", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("NX", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("JT", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("SE", CadExchangeMode.TECH_SOFT_3D);
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure,
        exchangeModes);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes) {
    // Supplies importColorsOfUnnamedEntities as false and forwards.
    boolean importColorsOfUnnamedEntities = false;
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure,
        exchangeModes,
        importColorsOfUnnamedEntities);
  }

  /**
   * @param filename
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes,
      boolean importColorsOfUnnamedEntities) {
    // Supplies createShells as false and forwards to the fourteen-argument terminal.
    boolean createShells = false;
    importCadPart(filename,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure,
        exchangeModes,
        importColorsOfUnnamedEntities,
        createShells);
  }

  public void importCadPart(String filename,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes,
      boolean importColorsOfUnnamedEntities,
      boolean createShells) {
    // Terminal of the TessellationParameters chain without sewing. It sends the parameters as a
    // nested property and no sewing keys. After executing, it attaches the parameters object to
    // the simulation and journals it as itself, in a fourteen-entry array.
    this.getSimulation().loadMeshing();
    this.getSimulation().loadPLMXmlIo();

    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    args.put("curveMode", curveModeString);
    args.put("sharpEdgeAngle", sharpEdgeAngle);
    // A null parameters object throws here, before loadMeshing's effects can be followed by any
    // server request.
    args.put("tessellationParameters", tessellationParameters.toNeoProperty());
    args.put("findCoincidentFaces", findCoincidentFaces);
    args.put("coincidentFacesTolerance", coincidentFacesTolerance);
    args.put("mergePartsByName", mergePartsByName);
    args.put("checkCadValidity", checkCadValidity);
    args.put("repairInvalidBodies", repairInvalidBodies);
    args.put("onePartSurfacePerPart", onePartSurfacePerPart);
    args.put("simplifyAssemblyStructure", simplifyAssemblyStructure);
    args.put("ExchangeModes", exchangeModes);
    args.put("importColorsOfUnnamedEntities", importColorsOfUnnamedEntities);
    args.put("createShells", createShells);
    this.execute("ImportCadPart", args);
    // Set after execute and before the journal array is built, the same order as in the sewing
    // variant.
    tessellationParameters.setSimulation(this.getSimulation());

    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),
        new NeoStringArg(curveModeString),
        new NeoDoubleArg(sharpEdgeAngle),
        tessellationParameters,
        new NeoBoolArg(findCoincidentFaces),
        new NeoDoubleArg(coincidentFacesTolerance),
        new NeoBoolArg(mergePartsByName),
        new NeoBoolArg(checkCadValidity),
        new NeoBoolArg(repairInvalidBodies),
        new NeoBoolArg(onePartSurfacePerPart),
        new NeoBoolArg(simplifyAssemblyStructure),
        new NeoPropertyArg(exchangeModes),
        new NeoBoolArg(importColorsOfUnnamedEntities),
        new NeoBoolArg(createShells)};

    this.methodToJournal("importCadPart",
        argsArray);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance) {
    // Multi-file counterpart of the five-argument CAD import. It forwards with multiPassSewing
    // false, findCoincidentFaces false, tolerance 1e-5, mergePartsByName true and checkCadValidity
    // false. The multi-file chains take no importColorsOfUnnamedEntities option at all.
    importCadParts(filenames, curveModeString, sharpEdgeAngle, tessellationDensity, sewingTolerance,
        false, false, 1e-5, true, false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param findCoincidentFaces
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean findCoincidentFaces,
      boolean mergePartsByName) {
    // Caller picks findCoincidentFaces and mergePartsByName. multiPassSewing stays false, the
    // tolerance is 1e-5 and checkCadValidity is false.
    importCadParts(filenames, curveModeString, sharpEdgeAngle, tessellationDensity, sewingTolerance,
        false, findCoincidentFaces, 1e-5, mergePartsByName, false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName) {
    // Supplies checkCadValidity as false and forwards.
    importCadParts(filenames, curveModeString, sharpEdgeAngle, tessellationDensity, sewingTolerance,
        multiPassSewing, findCoincidentFaces, coincidentFacesTolerance, mergePartsByName, false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   * @param checkCadValidity
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity) {
    // Supplies repairInvalidBodies as false and forwards.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity, false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   * @param checkCadValidity
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies) {
    // Supplies onePartSurfacePerPart as false and forwards to the overload that builds the map.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies, false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   * @param checkCadValidity
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart) {
    // In the multi-file chains, the default exchange-mode map is built before createShells and
    // simplifyAssemblyStructure are defaulted. That is a different order from the single-file
    // chains, so the overload signatures differ in argument position as well.
    NeoProperty exchangeModes = new NeoProperty();
    exchangeModes.put("CATIAV5", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("STEP", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("NX", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("JT", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("SE", CadExchangeMode.TECH_SOFT_3D);
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        exchangeModes);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   * @param checkCadValidity
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      NeoProperty exchangeModes) {
    boolean createShells = false;
    // Supplies createShells as false, keeping the caller's exchange-mode map.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        exchangeModes,
        createShells);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param sewingTolerance
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   * @param checkCadValidity
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      NeoProperty exchangeModes,
      boolean createShells) {
    boolean simplifyAssemblyStructure = false;
    // Supplies simplifyAssemblyStructure as false. Note that in the target signature it comes
    // before exchangeModes, though this overload takes it last.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure,
        exchangeModes,
        createShells);
  }

  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes,
      boolean createShells) {
    // Loads meshing and PLMXml I/O support first, as the single-file CAD imports do.
    this.getSimulation().loadMeshing();
    this.getSimulation().loadPLMXmlIo();

    NeoProperty args = new NeoProperty();
    // File names go out as filecount plus indexed keys, while the journal records the whole list
    // as one NeoPathVectorArg.
    addFilenameProperty(args, filenames);
    args.put("curveMode", curveModeString);
    args.put("sharpEdgeAngle", sharpEdgeAngle);
    args.put("tessellationDensity", tessellationDensity);
    args.put("findCoincidentFaces", findCoincidentFaces);
    args.put("coincidentFacesTolerance", coincidentFacesTolerance);
    args.put("mergePartsByName", mergePartsByName);
    args.put("sewingTolerance", sewingTolerance);
    args.put("multiPassSewing", multiPassSewing);
    args.put("checkCadValidity", checkCadValidity);
    args.put("repairInvalidBodies", repairInvalidBodies);
    args.put("onePartSurfacePerPart", onePartSurfacePerPart);
    args.put("simplifyAssemblyStructure", simplifyAssemblyStructure);
    args.put("ExchangeModes", exchangeModes);
    args.put("createShells", createShells);
    // Executed before journaling. The request carries no "importColorsOfUnnamedEntities" key,
    // since the multi-file chains have no such option.
    this.execute("ImportCadParts", args);

    // Fifteen entries: the single-file sixteen minus the colors flag, with the file list first.
    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(filenames),
        new NeoStringArg(curveModeString),
        new NeoDoubleArg(sharpEdgeAngle),
        new NeoIntArg(tessellationDensity),
        new NeoDoubleArg(sewingTolerance),
        new NeoBoolArg(multiPassSewing),
        new NeoBoolArg(findCoincidentFaces),
        new NeoDoubleArg(coincidentFacesTolerance),
        new NeoBoolArg(mergePartsByName),
        new NeoBoolArg(checkCadValidity),
        new NeoBoolArg(repairInvalidBodies),
        new NeoBoolArg(onePartSurfacePerPart),
        new NeoBoolArg(simplifyAssemblyStructure),
        new NeoPropertyArg(exchangeModes),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importCadParts",
        argsArray);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity) {
    // Shortest multi-file form without sewing inputs. It forwards to the eight-argument overload
    // with findCoincidentFaces false, tolerance 1e-5, mergePartsByName true and checkCadValidity
    // false.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        false,
        1e-5, true, false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      boolean mergePartsByName) {
    // Caller picks findCoincidentFaces and mergePartsByName. The tolerance is fixed at 1e-5 and
    // checkCadValidity at false.
    importCadParts(filenames, curveModeString, sharpEdgeAngle, tessellationDensity,
        findCoincidentFaces, 1e-5, mergePartsByName, false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName) {
    // Supplies checkCadValidity as false and forwards.
    importCadParts(filenames, curveModeString, sharpEdgeAngle, tessellationDensity,
        findCoincidentFaces, coincidentFacesTolerance, mergePartsByName, false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity) {
    // Supplies repairInvalidBodies as false and forwards.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity, false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies) {
    // Supplies onePartSurfacePerPart as false and forwards to the overload that builds the map.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies, false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart) {
    // Builds the default five-key exchange-mode map, fresh per call.
    NeoProperty exchangeModes = new NeoProperty();
    exchangeModes.put("CATIAV5", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("STEP", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("NX", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("JT", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("SE", CadExchangeMode.TECH_SOFT_3D);
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        exchangeModes);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      NeoProperty exchangeModes) {
    boolean createShells = false;
    // Supplies createShells as false and forwards.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        exchangeModes,
        createShells);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationDensity
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      NeoProperty exchangeModes,
      boolean createShells) {
    boolean simplifyAssemblyStructure = false;
    // Supplies simplifyAssemblyStructure as false and forwards to the thirteen-argument terminal.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationDensity,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure,
        exchangeModes,
        createShells);
  }

  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      int tessellationDensity,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes,
      boolean createShells) {
    // Terminal of the multi-file int-density chain without sewing. There are no sewing keys and no
    // colors key, and the journal array has thirteen entries.
    this.getSimulation().loadMeshing();
    this.getSimulation().loadPLMXmlIo();

    NeoProperty args = new NeoProperty();
    addFilenameProperty(args, filenames);
    args.put("curveMode", curveModeString);
    args.put("sharpEdgeAngle", sharpEdgeAngle);
    args.put("tessellationDensity", tessellationDensity);
    args.put("findCoincidentFaces", findCoincidentFaces);
    args.put("coincidentFacesTolerance", coincidentFacesTolerance);
    args.put("mergePartsByName", mergePartsByName);
    args.put("checkCadValidity", checkCadValidity);
    args.put("repairInvalidBodies", repairInvalidBodies);
    args.put("onePartSurfacePerPart", onePartSurfacePerPart);
    args.put("simplifyAssemblyStructure", simplifyAssemblyStructure);
    args.put("ExchangeModes", exchangeModes);
    args.put("createShells", createShells);
    // Sent before journaling; a failure here writes nothing to the journal.
    this.execute("ImportCadParts", args);


    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(filenames),
        new NeoStringArg(curveModeString),
        new NeoDoubleArg(sharpEdgeAngle),
        new NeoIntArg(tessellationDensity),
        new NeoBoolArg(findCoincidentFaces),
        new NeoDoubleArg(coincidentFacesTolerance),
        new NeoBoolArg(mergePartsByName),
        new NeoBoolArg(checkCadValidity),
        new NeoBoolArg(repairInvalidBodies),
        new NeoBoolArg(onePartSurfacePerPart),
        new NeoBoolArg(simplifyAssemblyStructure),
        new NeoPropertyArg(exchangeModes),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importCadParts",
        argsArray);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName) {
    // First multi-file TessellationParameters overload with sewing. It supplies checkCadValidity
    // as false and forwards.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity) {
    // Supplies repairInvalidBodies as false and forwards.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies) {
    // Supplies onePartSurfacePerPart as false and forwards to the overload that builds the map.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart) {
    // Builds the default five-key exchange-mode map for this call.
    NeoProperty exchangeModes = new NeoProperty();
    exchangeModes.put("CATIAV5", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("STEP", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("NX", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("JT", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("SE", CadExchangeMode.TECH_SOFT_3D);
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        exchangeModes);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      NeoProperty exchangeModes) {
    boolean createShells = false;
    // Supplies createShells as false and forwards.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        exchangeModes,
        createShells);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param multiPassSewing
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      NeoProperty exchangeModes,
      boolean createShells) {
    boolean simplifyAssemblyStructure = false;
    // Supplies simplifyAssemblyStructure as false and forwards to the fifteen-argument terminal.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        sewingTolerance,
        multiPassSewing,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure,
        exchangeModes,
        createShells);
  }

  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      double sewingTolerance,
      boolean multiPassSewing,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes,
      boolean createShells) {
    // Terminal of the multi-file TessellationParameters chain with sewing. The parameters are
    // flattened for the request, attached to the simulation after execute, and journaled as
    // themselves in a fifteen-entry array.
    this.getSimulation().loadMeshing();
    this.getSimulation().loadPLMXmlIo();

    NeoProperty args = new NeoProperty();
    addFilenameProperty(args, filenames);
    args.put("curveMode", curveModeString);
    args.put("sharpEdgeAngle", sharpEdgeAngle);
    // A null parameters object throws here, before execute.
    args.put("tessellationParameters", tessellationParameters.toNeoProperty());
    args.put("findCoincidentFaces", findCoincidentFaces);
    args.put("coincidentFacesTolerance", coincidentFacesTolerance);
    args.put("mergePartsByName", mergePartsByName);
    args.put("sewingTolerance", sewingTolerance);
    args.put("multiPassSewing", multiPassSewing);
    args.put("checkCadValidity", checkCadValidity);
    args.put("repairInvalidBodies", repairInvalidBodies);
    args.put("onePartSurfacePerPart", onePartSurfacePerPart);
    args.put("simplifyAssemblyStructure", simplifyAssemblyStructure);
    args.put("ExchangeModes", exchangeModes);
    args.put("createShells", createShells);
    this.execute("ImportCadParts", args);
    // As in the single-file forms, this attachment happens between the request and the journal
    // call.
    tessellationParameters.setSimulation(this.getSimulation());

    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(filenames),
        new NeoStringArg(curveModeString),
        new NeoDoubleArg(sharpEdgeAngle),
        tessellationParameters,
        new NeoDoubleArg(sewingTolerance),
        new NeoBoolArg(multiPassSewing),
        new NeoBoolArg(findCoincidentFaces),
        new NeoDoubleArg(coincidentFacesTolerance),
        new NeoBoolArg(mergePartsByName),
        new NeoBoolArg(checkCadValidity),
        new NeoBoolArg(repairInvalidBodies),
        new NeoBoolArg(onePartSurfacePerPart),
        new NeoBoolArg(simplifyAssemblyStructure),
        new NeoPropertyArg(exchangeModes),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importCadParts",
        argsArray);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName) {
    // First multi-file TessellationParameters overload without sewing. It supplies
    // checkCadValidity as false.
    importCadParts(filenames, curveModeString, sharpEdgeAngle, tessellationParameters,
        findCoincidentFaces, coincidentFacesTolerance, mergePartsByName, false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity) {
    // Supplies repairInvalidBodies as false and forwards.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies) {
    // Supplies onePartSurfacePerPart as false and forwards to the overload that builds the map.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        false);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart) {
    // Builds the default five-key exchange-mode map for this call.
    NeoProperty exchangeModes = new NeoProperty();
    exchangeModes.put("CATIAV5", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("STEP", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("NX", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("JT", CadExchangeMode.TECH_SOFT_3D);
    exchangeModes.put("SE", CadExchangeMode.TECH_SOFT_3D);
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        exchangeModes);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      NeoProperty exchangeModes) {
    boolean createShells = false;
    // Supplies createShells as false and forwards.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        exchangeModes,
        createShells);
  }

  /**
   * @param filenames
   * @param curveModeString
   * @param sharpEdgeAngle
   * @param tessellationParameters
   * @param findCoincidentFaces
   * @param coincidentFacesTolerance
   * @param mergePartsByName
   */
  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      NeoProperty exchangeModes,
      boolean createShells) {
    boolean simplifyAssemblyStructure = false;
    // Supplies simplifyAssemblyStructure as false and forwards to the thirteen-argument terminal.
    importCadParts(filenames,
        curveModeString,
        sharpEdgeAngle,
        tessellationParameters,
        findCoincidentFaces,
        coincidentFacesTolerance,
        mergePartsByName,
        checkCadValidity,
        repairInvalidBodies,
        onePartSurfacePerPart,
        simplifyAssemblyStructure,
        exchangeModes,
        createShells);
  }

  public void importCadParts(List<String> filenames,
      String curveModeString,
      double sharpEdgeAngle,
      TessellationParameters tessellationParameters,
      boolean findCoincidentFaces,
      double coincidentFacesTolerance,
      boolean mergePartsByName,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean onePartSurfacePerPart,
      boolean simplifyAssemblyStructure,
      NeoProperty exchangeModes,
      boolean createShells) {
    // Terminal of the multi-file TessellationParameters chain without sewing. It has no sewing or
    // colors keys, and its thirteen journal entries carry the parameters object itself in fourth
    // place.
    this.getSimulation().loadMeshing();
    this.getSimulation().loadPLMXmlIo();

    NeoProperty args = new NeoProperty();
    addFilenameProperty(args, filenames);
    args.put("curveMode", curveModeString);
    args.put("sharpEdgeAngle", sharpEdgeAngle);
    args.put("tessellationParameters", tessellationParameters.toNeoProperty());
    args.put("findCoincidentFaces", findCoincidentFaces);
    args.put("coincidentFacesTolerance", coincidentFacesTolerance);
    args.put("mergePartsByName", mergePartsByName);
    args.put("checkCadValidity", checkCadValidity);
    args.put("repairInvalidBodies", repairInvalidBodies);
    args.put("onePartSurfacePerPart", onePartSurfacePerPart);
    args.put("simplifyAssemblyStructure", simplifyAssemblyStructure);
    args.put("ExchangeModes", exchangeModes);
    args.put("createShells", createShells);
    this.execute("ImportCadParts", args);
    // Attached after the request and before the journal array is built, matching the other
    // TessellationParameters terminals.
    tessellationParameters.setSimulation(this.getSimulation());


    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(filenames),
        new NeoStringArg(curveModeString),
        new NeoDoubleArg(sharpEdgeAngle),
        tessellationParameters,
        new NeoBoolArg(findCoincidentFaces),
        new NeoDoubleArg(coincidentFacesTolerance),
        new NeoBoolArg(mergePartsByName),
        new NeoBoolArg(checkCadValidity),
        new NeoBoolArg(repairInvalidBodies),
        new NeoBoolArg(onePartSurfacePerPart),
        new NeoBoolArg(simplifyAssemblyStructure),
        new NeoPropertyArg(exchangeModes),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importCadParts",
        argsArray);
  }

  /**
   * @param filename
   * @param cadClient
   * @param curveMode
   * @param sharpEdgeAngle
   * @param checkCadValidity
   * @param repairInvalidBodies
   * @param findPartContacts
   */
  public void importCadClientPart(String filename,
      String cadClient,
      CadPartEdgeOption.Type curveMode,
      double sharpEdgeAngle,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean findPartContacts,
      boolean createShells) {
    // No execute call here. A new CadClientPartImporter is created per call and given the
    // simulation and every option, and the journal entry is written only after it returns.
    // curveMode is journaled through NeoEnumArg rather than as a string.
    CadClientPartImporter importer = new CadClientPartImporter();
    importer.importCadClientPart(this.getSimulation(), filename, cadClient, curveMode,
        sharpEdgeAngle, checkCadValidity, repairInvalidBodies, findPartContacts, createShells);

    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),
        new NeoStringArg(cadClient),
        new NeoEnumArg(curveMode),
        new NeoDoubleArg(sharpEdgeAngle),
        new NeoBoolArg(checkCadValidity),
        new NeoBoolArg(repairInvalidBodies),
        new NeoBoolArg(findPartContacts),
        new NeoBoolArg(createShells)};

    this.methodToJournal("importCadClientPart",
        argsArray);
  }

  /**
   * @deprecated
   */
  @Deprecated
  public void importCadClientPart(String filename,
      String cadClient,
      boolean checkCadValidity,
      boolean repairInvalidBodies,
      boolean findPartContacts,
      boolean createShells) {
    // Same flow without curve mode or sharp edge angle. It journals under the same name,
    // importCadClientPart, but with six arguments instead of eight, so the two entries differ only
    // in their argument lists.
    CadClientPartImporter importer = new CadClientPartImporter();
    importer.importCadClientPart(this.getSimulation(), filename, cadClient, checkCadValidity,
        repairInvalidBodies, findPartContacts, createShells);

    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),
        new NeoStringArg(cadClient),
        new NeoBoolArg(checkCadValidity),
        new NeoBoolArg(repairInvalidBodies),
        new NeoBoolArg(findPartContacts),
        new NeoBoolArg(createShells)};

    this.methodToJournal("importCadClientPart",
        argsArray);
  }

  /**
   * Import a tessellated CAD part
   *
   * @param filename the file name to import from.
   */
  public void importTessellatedCadPart(String filename) {
    // Defaults both createParts and createShells to false and forwards to the three-argument form.
    importTessellatedCadPart(filename, false, false);
  }

  /**
   * Import a tessellated CAD part
   *
   * @param filename    the file name to import from.
   * @param createParts option to import tessellatedPart as parts based on its names,set to false to
   *                    import all tessellatedParts into one part, true to create separate parts for
   *                    each named tessellatedPart
   */
  public void importTessellatedCadPart(String filename, boolean createParts) {
    // Defaults createShells to false and forwards.
    importTessellatedCadPart(filename, createParts, false);
  }

  /**
   * Import a tessellated CAD part
   *
   * @param createParts option to import tessellatedPart as parts based on its names,set to false to
   *                    import all tessellatedParts into one part, true to create separate parts for
   *                    each named tessellatedPart
   */
  public void importTessellatedCadPart(String filename,
      boolean createParts,
      boolean createShells) {
    // Loads meshing and PLMXml I/O support before sending, like the CAD imports.
    this.getSimulation().loadMeshing();
    this.getSimulation().loadPLMXmlIo();

    NeoProperty args = new NeoProperty();
    args.put("filename", filename);
    // "createParts" exists only in the single-file request; the multi-file form sends no such key.
    args.put("createParts", createParts);
    args.put("createShells", createShells);
    this.execute("ImportTessellatedCadPart", args);

    NeoJournableArgument[] argsArray = {new NeoPathArg(filename),
        new NeoBoolArg(createParts),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importTessellatedCadPart",
        argsArray);
  }


  /**
   * Import a tessellated CAD parts
   *
   * @param filenames the file names to import from.
   */
  public void importTessellatedCadParts(List<String> filenames) {
    // Defaults createShells to false and forwards.
    importTessellatedCadParts(filenames, false);
  }

  /**
   * Import a tessellated CAD parts
   *
   * @param createShells
   */
  public void importTessellatedCadParts(List<String> filenames,
      boolean createShells) {
    // Loads the same two supports as the single-file form, then sends only the indexed filenames
    // and "createShells".
    this.getSimulation().loadMeshing();
    this.getSimulation().loadPLMXmlIo();

    NeoProperty args = new NeoProperty();
    addFilenameProperty(args, filenames);
    args.put("createShells", createShells);
    this.execute("ImportTessellatedCadParts", args);

    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(filenames),
        new NeoBoolArg(createShells)};
    this.methodToJournal("importTessellatedCadParts",
        argsArray);
  }

  /**
   * Import a JT part
   *
   * @param fileName             the file name to import.
   * @param mode                 specifies the surface behaviour.
   * @param partMode             the type of part behavior.
   * @param mergeSurfacesByName  specifies whether surfaces imported are merged by name.
   * @param units                the units.
   * @param doMergeVertices      Whether to perform vertex (node) merging.
   * @param vertexMergeTolerance The tolerance for vertex (node) merging.
   */
  public void importJtPart(String fileName,
      String mode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units, boolean doMergeVertices,
      double vertexMergeTolerance) {

    // Calls loadMeshing first. This single-file form has no createShells option; it adds the two
    // vertex merge keys to the five common ones instead.
    this.getSimulation().loadMeshing();
    ImportManager importManager = this.getSimulation().getImportManager();
    importManager.canImportJt();

    NeoProperty args = new NeoProperty();
    addImportPartProperties(args, mergeSurfacesByName, fileName, mode, partMode, units);
    args.put("doMergeVertices", doMergeVertices);
    args.put("vertexMergeTolerance", vertexMergeTolerance);

    // Sent before journaling; a failure leaves no entry.
    this.execute("ImportJtPart", args);

    NeoJournableArgument[] argsArray = {new NeoPathArg(fileName),
        new NeoStringArg(mode),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergeSurfacesByName),
        units, new NeoBoolArg(doMergeVertices),
        new NeoDoubleArg(vertexMergeTolerance)};
    this.methodToJournal("importJtPart", argsArray);
  }

  /**
   * Import JT parts
   *
   * @param fileNames            the list of file names to import.
   * @param mode                 specifies the surface behaviour.
   * @param partMode             the type of part behavior.
   * @param mergeSurfacesByName  specifies whether surfaces imported are merged by name.
   * @param mergePatches         Used when PartMode is Combined to decide if the combined surface
   *                             should be one part, or keep each imported part intact.
   * @param units                The units.
   * @param doMergeVertices      Whether to perform vertex (node) merging.
   * @param vertexMergeTolerance The tolerance for vertex (node) merging.
   */
  public void importJtParts(List<String> fileNames,
      String mode,
      boolean mergeSurfacesByName,
      String partMode,
      boolean mergePatches,
      Units units,
      boolean doMergeVertices,
      double vertexMergeTolerance) {
    // Multi-file form. Its loadMeshing and import-manager steps mirror importJtPart.
    this.getSimulation().loadMeshing();
    ImportManager importManager = this.getSimulation().getImportManager();
    importManager.canImportJt();

    NeoProperty args = new NeoProperty();
    // mergeSurfacesByName and mergePatches are reordered into the helper's parameter positions
    // here.
    addImportPartsProperties(
        args, fileNames, mode, partMode, mergePatches, mergeSurfacesByName, units);
    args.put("doMergeVertices", doMergeVertices);
    args.put("vertexMergeTolerance", vertexMergeTolerance);
    this.execute("ImportJtParts", args);

    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(fileNames),
        new NeoStringArg(mode),
        new NeoBoolArg(mergeSurfacesByName),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergePatches),
        units, new NeoBoolArg(doMergeVertices),
        new NeoDoubleArg(vertexMergeTolerance)};
    this.methodToJournal("importJtParts", argsArray);
  }

  /**
   * Import a JT assembly
   *
   * @param fileName             the file name to import.
   * @param mode                 specifies the surface behaviour.
   * @param partMode             the type of part behavior.
   * @param mergeSurfacesByName  specifies whether surfaces imported are merged by name.
   * @param units                the units.
   * @param doMergeVertices      Whether to perform vertex (node) merging.
   * @param vertexMergeTolerance The tolerance for vertex (node) merging.
   */
  public void importJtAssembly(String fileName,
      String mode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units,
      boolean doMergeVertices,
      double vertexMergeTolerance) {
    // Defaults createShells to false and forwards to the eight-argument assembly import.
    boolean createShells = false;
    importJtAssembly(fileName, mode, partMode, mergeSurfacesByName, units, doMergeVertices,
        vertexMergeTolerance, createShells);
  }

  /**
   * Import a JT assembly
   *
   * @param fileName             the file name to import.
   * @param mode                 specifies the surface behaviour.
   * @param partMode             the type of part behavior.
   * @param mergeSurfacesByName  specifies whether surfaces imported are merged by name.
   * @param units                the units.
   * @param doMergeVertices      Whether to perform vertex (node) merging.
   * @param vertexMergeTolerance The tolerance for vertex (node) merging.
   */
  public void importJtAssembly(String fileName,
      String mode,
      String partMode,
      boolean mergeSurfacesByName,
      Units units,
      boolean doMergeVertices,
      double vertexMergeTolerance,
      boolean createShells) {

    // Same loadMeshing and import-manager lookup as the part imports. The looked-up manager is
    // reused below as a request value.
    this.getSimulation().loadMeshing();
    ImportManager importManager = this.getSimulation().getImportManager();
    importManager.canImportJt();

    NeoProperty args = new NeoProperty();
    addImportPartProperties(args, mergeSurfacesByName, fileName, mode, partMode, units);
    // The import manager object itself goes into the request under "importManager". Only the two
    // assembly commands carry this key; the JT part commands do not.
    args.put("importManager", importManager);
    args.put("doMergeVertices", doMergeVertices);
    args.put("vertexMergeTolerance", vertexMergeTolerance);
    args.put("createShells", createShells);
    this.execute("ImportJtAssembly", args);

    NeoJournableArgument[] argsArray = {new NeoPathArg(fileName),
        new NeoStringArg(mode),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergeSurfacesByName),
        units, new NeoBoolArg(doMergeVertices),
        new NeoDoubleArg(vertexMergeTolerance),
        new NeoBoolArg(createShells)};
    // Eight journal entries. The import manager is sent to the server but not journaled.
    this.methodToJournal("importJtAssembly", argsArray);

  }

  /**
   * Import JT assemblies
   *
   * @param fileNames            the list of file names to import.
   * @param mode                 specifies the surface behaviour.
   * @param partMode             the type of part behavior.
   * @param mergeSurfacesByName  specifies whether surfaces imported are merged by name.
   * @param mergePatches         Used when PartMode is Combined to decide if the combined surface
   *                             should be one part, or keep each imported part intact.
   * @param units                The units.
   * @param doMergeVertices      Whether to perform vertex (node) merging.
   * @param vertexMergeTolerance The tolerance for vertex (node) merging.
   */
  public void importJtAssemblies(List<String> fileNames,
      String mode,
      boolean mergeSurfacesByName,
      String partMode,
      boolean mergePatches,
      Units units,
      boolean doMergeVertices,
      double vertexMergeTolerance,
      boolean createShells) {

    // Multi-file assembly form. It has no shorter overload, so createShells must always be passed.
    this.getSimulation().loadMeshing();
    ImportManager importManager = this.getSimulation().getImportManager();
    importManager.canImportJt();

    NeoProperty args = new NeoProperty();
    addImportPartsProperties(args,
        fileNames,
        mode,
        partMode,
        mergePatches,
        mergeSurfacesByName,
        units);
    // As in the single-file assembly import, the manager goes into the request but not into the
    // journal array.
    args.put("importManager", importManager);
    args.put("doMergeVertices", doMergeVertices);
    args.put("vertexMergeTolerance", vertexMergeTolerance);
    args.put("createShells", createShells);
    this.execute("ImportJtAssemblies", args);

    NeoJournableArgument[] argsArray = {new NeoPathVectorArg(fileNames),
        new NeoStringArg(mode),
        new NeoBoolArg(mergeSurfacesByName),
        new NeoStringArg(partMode),
        new NeoBoolArg(mergePatches), units,
        new NeoBoolArg(doMergeVertices),
        new NeoDoubleArg(vertexMergeTolerance),
        new NeoBoolArg(createShells)};

    // Journaled after the request, with the nine values in parameter order and the file list as
    // one NeoPathVectorArg.
    this.methodToJournal("importJtAssemblies",
        argsArray);

  }
}
