/*
 * Shows an extracted-volume seed point using the generic seed point node, passing it as both
 * constructor arguments.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.common.ui.SeedPointNode;
import star.meshing.EVSeedPoint;

public class EVSeedPointNode extends SeedPointNode
{

  public EVSeedPointNode(EVSeedPoint aSeedPoint)
    throws IntrospectionException
  {
    super(aSeedPoint, aSeedPoint);

  } // EVSeedPointNode


} // class EVSeedPointNode
