package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.util.actions.SystemAction;

import star.base.neo.ClientServerObject;
import star.meshing.UpstreamDescriptionSource;

/**
 * Node for an UpstreamDescriptionSource.
 */
public class UpstreamDescriptionSourceNode extends MeshPartDescriptionSourceNode
{
  public UpstreamDescriptionSourceNode(UpstreamDescriptionSource src)
    throws IntrospectionException
  {
    super(src );
  }

  @Override
  protected SystemAction[] createActions() {
    // Empty array, so this node has no context-menu actions.
    return new SystemAction[] {
    };
  }

  /**
   * Creates a new <code>UpstreamDescriptionSourceNode</code> instance.
   *
   * @param src the described mesh part
   * @param parent the description's parent
   *
   * @throws IntrospectionException
   */
  protected UpstreamDescriptionSourceNode(UpstreamDescriptionSource src,
    ClientServerObject 
      parent ) throws IntrospectionException
  {
    // Variant that also passes the description's parent object to the superclass.
    super( src , parent );
  }
}
