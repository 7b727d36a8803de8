package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.ManagerWithFilterModel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 *  Represents the extent of local meshing with volume meshers
 */
@StarBean(display = "Volume Local Meshing Extent", hint = "Definition of the extent of local meshing",
          visualId = "VolumeLocalMeshExtentIcon")
public class VolumeLocalMeshingExtent extends LocalMeshingExtent
{
  /**
   * Constructor for StarLink framework.
   */
  public VolumeLocalMeshingExtent(ClientServerObjectKey key)
  {
    super(key);
  }

  /** 
   * Returns whether this is empty. */
  public boolean isEmpty()
  {
    // Always true for this class, whatever parts are selected. VolumeLocalWrappingExtent always
    // returns false instead.
    return true;
  }

  /**
   * Get an input that represents selectable parts.
   *
   * @return The input.
   */
  @StarBeanProperty(display = "Parts", 
          hint = "Parts defining extent of local meshing",
          link = "LocalMeshingObjects")
  public DynamicQuerySelectorInput getLocalMeshingObjectsInput()
  {
    // The cast requires the local meshing objects manager to implement ManagerWithFilterModel.
    return new DynamicQuerySelectorInput((ManagerWithFilterModel)super.getLocalMeshingObjects());
  }

}
