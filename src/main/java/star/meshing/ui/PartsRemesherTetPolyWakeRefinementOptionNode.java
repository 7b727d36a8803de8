/*
 * Wraps a PartsRemesherTetPolyWakeRefinementOption in a plain ClientServerObjectNode and adds
 * superSetName, which reaches the inherited setName directly.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.PartsRemesherTetPolyWakeRefinementOption;

public class PartsRemesherTetPolyWakeRefinementOptionNode extends ClientServerObjectNode 
{
  public PartsRemesherTetPolyWakeRefinementOptionNode(PartsRemesherTetPolyWakeRefinementOption wake) 
    throws IntrospectionException
  {
    super(wake);
  }

  public void superSetName(String name) { super.setName(name); }
}
