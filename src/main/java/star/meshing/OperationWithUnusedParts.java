package star.meshing;

/**
 * Interface for Operation classes that need to display a right-click option to remove unused output parts.
 */
public interface OperationWithUnusedParts {
  /**
   * Removes any unused output parts. Parts that are not selected by subsequent parts operations will be removed.
   * If a part is still used as an input to some downstream operation, an exception must be thrown containing the
   * name(s) of the part(s) in use
   */
  public void removeUnusedOutputParts();
  
  /**
   * Output part count of the implementing operation; the interface sets no link between this count
   * and removeUnusedOutputParts.
   */
  public int getNumberOfOutputParts();
}
