/*
 * Mesh part description for shell parts; it adds only a constructor and inherits everything else
 * from MeshPartDescription.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;

public class ShellPartDescription extends MeshPartDescription
{
  //############################################################
  //  Construction
  //############################################################
  public ShellPartDescription(ClientServerObjectKey key)
  {
    super(key);
  }

}
