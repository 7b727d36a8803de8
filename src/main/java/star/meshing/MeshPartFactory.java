/*
 * Factory that asks the server to create parts: simple primitives (sphere, block, cone, cylinder)
 * inside a given GeometryPartManager, and mesh parts or shells built from part surfaces. Every
 * method that returns a part runs its command first and journals afterwards, passing the created
 * part. That way the journal records which object the call produced. Primitive creation also calls
 * loadMeshing on the simulation first. Part combining casts generic parts to MeshPart and
 * delegates to one journaled command.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectVectorArg;
import star.base.neo.NeoProperty;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartSurface;
import star.common.SimulationObject;
import star.common.StarCommandHelper;

public class MeshPartFactory extends SimulationObject {
  public MeshPartFactory(ClientServerObjectKey key) {
    super(key);
  }

  public SimpleSpherePart createNewSpherePart(GeometryPartManager man) {
    // Meshing is loaded before the create command is sent. The manager itself serves as the
    // journal argument, since GeometryPartManager is a journable object.
    this.getSimulation().loadMeshing();
    NeoJournableArgument[] args_array = {man};
    NeoProperty args = new NeoProperty();
    args.put("GeometryPartManager", man);

    NeoProperty response = this.execute("CreateSimpleSpherePart", args);
    // The reply carries the new part under "Part". It is resolved through the object registry and
    // cast, so a reply of another type fails with ClassCastException.
    SimpleSpherePart part = (SimpleSpherePart)response.getObject("Part", this.getObjectRegistry());
    methodToJournal("createNewSpherePart", args_array, part, SimpleSpherePart.class);
    return part;
  }

  public SimpleBlockPart createNewBlockPart(GeometryPartManager man) {
    this.getSimulation().loadMeshing();
    NeoJournableArgument[] args_array = {man};
    NeoProperty args = new NeoProperty();
    args.put("GeometryPartManager", man);

    NeoProperty response = this.execute("CreateSimpleBlockPart", args);
    SimpleBlockPart part = (SimpleBlockPart)response.getObject("Part", this.getObjectRegistry());
    methodToJournal("createNewBlockPart", args_array, part, SimpleBlockPart.class);
    return part;
  }

  public SimpleConePart createNewConePart(GeometryPartManager man) {
    this.getSimulation().loadMeshing();
    NeoJournableArgument[] args_array = {man};
    NeoProperty args = new NeoProperty();
    args.put("GeometryPartManager", man);

    NeoProperty response = this.execute("CreateSimpleConePart", args);
    SimpleConePart part = (SimpleConePart)response.getObject("Part", this.getObjectRegistry());
    methodToJournal("createNewConePart", args_array, part, SimpleConePart.class);
    return part;
  }

  public SimpleCylinderPart createNewCylinderPart(GeometryPartManager man) {
    this.getSimulation().loadMeshing();
    NeoJournableArgument[] args_array = {man};
    NeoProperty args = new NeoProperty();
    args.put("GeometryPartManager", man);

    NeoProperty response = this.execute("CreateSimpleCylinderPart", args);
    SimpleCylinderPart part = (SimpleCylinderPart)response.getObject("Part", this.getObjectRegistry());
    methodToJournal("createNewCylinderPart", args_array, part, SimpleCylinderPart.class);
    return part;
  }

  public MeshPart newPartFromPartSurfaces(Collection<PartSurface> partSurfaces) {
    NeoJournableArgument[] args_array = {new NeoJournalObjectVectorArg(partSurfaces)};
    NeoProperty args = new NeoProperty();
    StarCommandHelper.addPartSurfacesTo(args, partSurfaces);
    // Journaled after the command and with the returned part, like newShellFromPartSurfaces.
    NeoProperty response = this.execute("NewPartFromPartSurfaces", args);
    // Here the reply is read as an object key and then resolved, unlike the primitive creators,
    // which read the object directly.
    MeshPart part = (MeshPart)response.getObjectKey("Part", this.getObjectRegistry()).getObject();
    methodToJournal("newPartFromPartSurfaces", args_array, part, MeshPart.class);
    return part;
  }

  public MeshPart newShellFromPartSurfaces(Collection<PartSurface> partSurfaces) {
    NeoJournableArgument[] args_array = {new NeoJournalObjectVectorArg(partSurfaces)};
    NeoProperty args = new NeoProperty();
    StarCommandHelper.addPartSurfacesTo(args, partSurfaces);
    NeoProperty response = this.execute("NewShellFromPartSurfaces", args);
    MeshPart part = (MeshPart)response.getObjectKey("Part", this.getObjectRegistry()).getObject();
    methodToJournal("newShellFromPartSurfaces", args_array, part, MeshPart.class);
    return part;
  }

  /**
   * Creates possibly several shells and returns nothing, so it journals up front without a result
   * object.
   */
  public void newShellsFromPartSurfaces(Collection<PartSurface> partSurfaces) {
    NeoJournableArgument[] args_array = {new NeoJournalObjectVectorArg(partSurfaces)};
    methodToJournal("newShellsFromPartSurfaces", args_array);
    NeoProperty args = new NeoProperty();
    StarCommandHelper.addPartSurfacesTo(args, partSurfaces);
    this.execute("NewShellsFromPartSurfaces", args);
  }

  public void combineMeshParts(GeometryPart target, Collection<? extends GeometryPart> otherParts) {
    // Every argument is cast to MeshPart, so passing any other GeometryPart subtype throws
    // ClassCastException before anything is journaled or sent.
    MeshPart meshPart = (MeshPart)target;
    Collection<MeshPart> otherMeshParts = new Vector<>();

    for (GeometryPart part : otherParts) {
      otherMeshParts.add((MeshPart)part);
    }

    this.combineParts(meshPart, otherMeshParts);
  }

  @Deprecated
  public void combineParts(MeshPart target, Collection<MeshPart> otherParts) {
    NeoJournableArgument[] args_array = {target, new NeoJournalObjectVectorArg(otherParts)};
    // Journaled under the name combineMeshParts, not combineParts, so replay goes through the
    // non-deprecated wrapper. executeAndWait blocks until the server finishes the combine.
    methodToJournal("combineMeshParts", args_array);
    NeoProperty args = new NeoProperty();
    args.put("MeshPart", target);
    StarCommandHelper.addPartsTo(args, otherParts);
    this.executeAndWait("CombineMeshParts", args);
  }
}
