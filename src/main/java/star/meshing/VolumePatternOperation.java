package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;

/**
 * Object representation of a volume patterning operation.
 */
@StarBean(display = "Volume Pattern Operation", 
          hint = "An operation to create volume mesh that patterns an existing volume mesh.",
          visualId = "VolumePatternOperationIcon")
public class VolumePatternOperation extends MeshOperation 
{
  /**
   * @param key The unique id for this instance.
   */
  public VolumePatternOperation(ClientServerObjectKey key) 
  {
    // Framework constructor; all behaviour comes from MeshOperation.
    super(key);
  }    
}
