package star.meshing;

/**
 * Describes a detachable part or subpart.
 *
 */
public interface DetachablePart
{  
  /**
   * Detaches children in part or subpart
   */
  void detach();

  /**
   * Checks whether part or subpart children has been detached
   * @return status whether part or subpart children has been detached
   */
  boolean isDetached();
  
  /**
   * Checks whether part or subpart children is emptied
   * @return status whether part or subpart children is emptied
   */
  boolean isPartEmpty();
}
