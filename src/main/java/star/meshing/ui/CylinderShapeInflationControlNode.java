/*
 * Shows a cylinder-shape inflation control as a tree node whose child nodes come from the
 * control's own children. The constructor registers a property listener, so the child nodes are
 * rebuilt whenever the control reports a "Customized" change, starting as soon as the node exists.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.CylinderShapeInflationControl;

public class CylinderShapeInflationControlNode extends ClientServerObjectNode
{

  public CylinderShapeInflationControlNode(CylinderShapeInflationControl control) throws IntrospectionException
  {
    super(control, control);

    control.addPropertyChangeListener(new ChildrenChangedListener());
  }

  /**
   * Child keys are read from the control on each call, so a rebuild picks up whatever children the
   * control holds at that moment.
   */
  protected Collection<Object> getChildrenKeys()
  {
    return getControl().getChildren();
  }

  private CylinderShapeInflationControl getControl()
  {
    return (CylinderShapeInflationControl)getBean();
  }

  class ChildrenChangedListener implements PropertyChangeListener
  {
    public ChildrenChangedListener()
    {
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      String prop = evt.getPropertyName();
      // Only the "Customized" property triggers a rebuild; other property changes leave the
      // children as they are.
      if (0 == prop.compareTo("Customized"))
        updateChildrenNodes();
    }
  }


}
