package star.meshing;

/**
 * Type of the mesh operation manager, implemented by {@link MeshOperationManager}. Nothing in the
 * module calls through this type, so it declares no members.
 */
public interface MeshOperationManagerInterface {
}
