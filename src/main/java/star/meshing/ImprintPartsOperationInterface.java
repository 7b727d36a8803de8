package star.meshing;

/**
 * Type of an imprint operation, implemented by {@link ImprintPartsOperation}. Nothing in the module
 * calls through this type, so it declares no members.
 */
public interface ImprintPartsOperationInterface {
}
