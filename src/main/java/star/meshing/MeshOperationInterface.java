package star.meshing;

/**
 * Type of a mesh operation, implemented by {@link MeshOperation}. Nothing in the module calls
 * through this type, so it declares no members.
 */
public interface MeshOperationInterface {
}
