/*
 * Creates and holds the local meshing extents of an automatic mesh operation. Each create method
 * sends a named server command with the new extent's name, resolves the returned object key
 * through the registry and casts the result to the concrete extent type. It then journals the call
 * with its name argument, so a replayed script repeats the creation. create picks one of those
 * four methods from a fully qualified class name, and isWrappingOperation reports whether the
 * owning operation is the surface wrapper variant.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoProperty;
import star.base.neo.NeoStringArg;
import star.common.Simulation;
import star.locale.annotation.StarBean;

@StarBean(display = "Local Extents",
    hint = "Specifies the portion of the geometry where the mesh will be regenerated")
public class LocalMeshingExtentManager
    extends ClientServerObjectManager<LocalMeshingExtent> {

  public LocalMeshingExtentManager(ClientServerObjectKey key) {
    super(key);
  }

  /**
   * The parent is cast to AutoMeshOperation; getSimulation and isWrappingOperation both depend on
   * this cast.
   */
  AutoMeshOperation getAutoMeshOperation() {
    return (AutoMeshOperation) this.getParent();
  }

  @Override
  public Simulation getSimulation() {
    return this.getAutoMeshOperation().getSimulation();
  }

  public boolean isWrappingOperation() {
    // Compares the exact runtime class name, so a subclass of that wrapper operation does not
    // count as wrapping.
    return this.getAutoMeshOperation().getClass().getName().equals(
        "star.surfacewrapper.SurfaceWrapperAutoMeshOperation");
  }

  public LocalMeshingExtent create(String clazz, String name) {
    // Dispatch uses exact string equality on the fully qualified class name. Any name other than
    // the four below, including a short name without the package, returns null, and a null clazz
    // throws a NullPointerException.
    if (clazz.equals("star.meshing.SurfaceLocalMeshingExtent")) {
      return this.createSurfaceLocalMeshingExtent(name);
    } else if (clazz.equals("star.meshing.VolumeLocalMeshingExtent")) {
      return this.createVolumeLocalMeshingExtent(name);
    } else if (clazz.equals("star.meshing.SurfaceLocalWrappingExtent")) {
      return this.createSurfaceLocalWrappingExtent(name);
    } else if (clazz.equals("star.meshing.VolumeLocalWrappingExtent")) {
      return this.createVolumeLocalWrappingExtent(name);
    }
    return null;
  }

  public SurfaceLocalMeshingExtent createSurfaceLocalMeshingExtent(String name) {
    NeoProperty args = new NeoProperty();
    args.put("Name", name);
    // The server performs the creation. Its response carries the new extent's key under
    // "LocalMeshingExtent", which is resolved through this manager's registry to the client-side
    // object.
    NeoProperty response = this.execute("CreateSurfaceLocalMeshingExtent", args);
    ClientServerObjectKey newLocalMeshingExtentKey =
        response.getObjectKey("LocalMeshingExtent", this.getObjectRegistry());
    SurfaceLocalMeshingExtent newExtent = (SurfaceLocalMeshingExtent) newLocalMeshingExtentKey.getObject();
    // Journaling comes after the object exists, so the recorded call can be bound to the returned
    // extent and its class.
    NeoJournableArgument[] args_array = {new NeoStringArg(name)};
    this.methodToJournal("createSurfaceLocalMeshingExtent", args_array,
        newExtent, SurfaceLocalMeshingExtent.class);
    return newExtent;
  }

  public VolumeLocalMeshingExtent createVolumeLocalMeshingExtent(String name) {
    NeoProperty args = new NeoProperty();
    args.put("Name", name);
    NeoProperty response = this.execute("CreateVolumeLocalMeshingExtent", args);
    ClientServerObjectKey newLocalMeshingExtentKey =
        response.getObjectKey("LocalMeshingExtent", this.getObjectRegistry());
    VolumeLocalMeshingExtent newExtent = (VolumeLocalMeshingExtent) newLocalMeshingExtentKey.getObject();
    NeoJournableArgument[] args_array = {new NeoStringArg(name)};
    this.methodToJournal("createVolumeLocalMeshingExtent", args_array,
        newExtent, VolumeLocalMeshingExtent.class);
    return newExtent;
  }

  public SurfaceLocalWrappingExtent createSurfaceLocalWrappingExtent(String name) {
    NeoProperty args = new NeoProperty();
    args.put("Name", name);
    NeoProperty response = this.execute("CreateSurfaceLocalWrappingExtent", args);
    ClientServerObjectKey newLocalMeshingExtentKey =
        response.getObjectKey("LocalMeshingExtent", this.getObjectRegistry());
    SurfaceLocalWrappingExtent newExtent =
        (SurfaceLocalWrappingExtent) newLocalMeshingExtentKey.getObject();
    NeoJournableArgument[] args_array = {new NeoStringArg(name)};
    this.methodToJournal("createSurfaceLocalWrappingExtent",
        args_array, newExtent, SurfaceLocalWrappingExtent.class);
    return newExtent;
  }

  public VolumeLocalWrappingExtent createVolumeLocalWrappingExtent(String name) {
    NeoProperty args = new NeoProperty();
    args.put("Name", name);
    NeoProperty response = this.execute("CreateVolumeLocalWrappingExtent", args);
    ClientServerObjectKey newLocalMeshingExtentKey =
        response.getObjectKey("VolumeLocalWrappingExtent", this.getObjectRegistry());
    VolumeLocalWrappingExtent newExtent =
        (VolumeLocalWrappingExtent) newLocalMeshingExtentKey.getObject();
    NeoJournableArgument[] args_array = {new NeoStringArg(name)};
    this.methodToJournal("createVolumeLocalWrappingExtent", args_array, newExtent,
        VolumeLocalWrappingExtent.class);
    return newExtent;
  }

  public Class<? extends ClientServerObject> getManagedType() {
    // Declares the element type this manager holds, matching its generic parameter.
    return LocalMeshingExtent.class;
  }
}
