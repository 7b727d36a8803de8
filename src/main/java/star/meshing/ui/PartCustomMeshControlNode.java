/*
 * Node for a part custom mesh control. It keeps the typed object so getCustomMeshControl can
 * return PartCustomMeshControl instead of the base control type.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.meshing.PartCustomMeshControl;

/**
 * Node for PartCustomMeshControls
 */
public class PartCustomMeshControlNode extends CustomMeshControlNode {
  
  private PartCustomMeshControl _cmc;
  
  /**
   * Creates a new instance of PartCustomMeshControlNode
   */
  public PartCustomMeshControlNode( PartCustomMeshControl obj ) throws IntrospectionException {
    super ( obj );
    _cmc = obj;
  }

  /**
   * The return type is narrowed; it returns the object passed to the constructor.
   */
  @Override
  protected PartCustomMeshControl getCustomMeshControl() {
    return _cmc;
  }

}
