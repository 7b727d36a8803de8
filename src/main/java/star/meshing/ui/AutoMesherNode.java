/*
 * Tree node for an auto mesher that passes false to the mesher base node constructor.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.meshing.AutoMesher;

public class AutoMesherNode extends MesherBaseNode
{
    public AutoMesherNode(AutoMesher mesher) throws IntrospectionException {
    super(mesher, false);
  }
}
