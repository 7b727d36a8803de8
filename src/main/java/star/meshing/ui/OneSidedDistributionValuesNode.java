/*
 * A tree node for a OneSidedDistributionValues object that takes its icon and child keys from the
 * wrapped object. It registers a listener on that object and rebuilds its child nodes whenever the
 * "StretchingMode" property changes. It always asks to be shown expanded.
 */
package star.meshing.ui;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.OneSidedDistributionValues;

public class OneSidedDistributionValuesNode extends ClientServerObjectNode {
  
  OneSidedDistributionValues _oneSidedValues;
  
  public OneSidedDistributionValuesNode(OneSidedDistributionValues oneSidedValues) throws IntrospectionException{
    super(oneSidedValues, oneSidedValues);
    _oneSidedValues = oneSidedValues;
    // Registered once in the constructor, so each node keeps its children in step with the
    // stretching mode for as long as the wrapped object exists.
    _oneSidedValues.addPropertyChangeListener(new ChildrenChangedListener());
  }

  protected Image getUndecoratedIcon(int type) {
    return _oneSidedValues.getIcon().getImage();
  }
  
  protected Collection<Object> getChildrenKeys() {
    return _oneSidedValues.getChildren();
  }
  
  class ChildrenChangedListener implements PropertyChangeListener {
    public ChildrenChangedListener(){}
    public void propertyChange(PropertyChangeEvent evt) {
      String prop = evt.getPropertyName();
      // compareTo returns 0 only for an equal string, so any other property change is ignored.
      if (0 == prop.compareTo("StretchingMode")) { 
        updateChildrenNodes();
      }
    }
  }
  
  public boolean autoExpand() {
    return true;
  }
}
