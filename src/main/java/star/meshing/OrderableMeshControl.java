package star.meshing;

/**
 * This interface defines a managed method getOrder that returns an integer, which 
 * is used to order the controls in the GUI.
 */
public interface OrderableMeshControl {
  /**
   * Sort key for GUI order; NumberOfLayers, for example, returns 5.
   */
  public int getOrder();
}
