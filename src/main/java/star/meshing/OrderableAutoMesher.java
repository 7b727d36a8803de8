package star.meshing;

/**
 * The Orderable mesher is sorted in the tree based on this order field.
 */
public interface OrderableAutoMesher {

  /**
   * Sort key for the mesher's position in the tree; the interface sets no range.
   */
  public int getOrder();
}
