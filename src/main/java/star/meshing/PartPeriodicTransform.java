/*
 * Holds the settings and computed results of a periodic transformation: the periodicity type, how
 * the rotation axis is chosen, the rotation axis frame, and the computed rotation angle and
 * translation. It registers one listener on its parent and one on itself, so topology changes on
 * the parent and rotation axis changes on this object notify the changed-observers. disconnect
 * removes both listeners again. The rotation axis child is shown and counted as content only when
 * the axis option selection is 1.
 */
package star.meshing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.common.EnumeratedOptionInput;
import star.common.PeriodicityOption;
import star.common.ReferenceFrame;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * An object to house the properties to specify a periodic transformation.
 */
@StarBean(display = "Periodic Transformation",
hint = "Transformation to get from one side of the periodic to the other")
public class PartPeriodicTransform extends ClientServerObject
{

  public PartPeriodicTransform(ClientServerObjectKey key)
  {
    super(key);
    // Field initialisers run after super(key) returns and before this body, so _parent, _tcl and
    // _acl are already set when the listeners are registered here.
    _parent.addPropertyChangeListener(_tcl);
    this.addPropertyChangeListener(_acl);
  }

  ClientServerObject _parent = getParent();
  TopologyChangeListener _tcl = new TopologyChangeListener();
  AxisOptionChangeListener _acl = new AxisOptionChangeListener();

  public void disconnect()
  {
    // Removing the listeners before the superclass disconnects undoes both registrations made in
    // the constructor.
    _parent.removePropertyChangeListener(_tcl);
    this.removePropertyChangeListener(_acl);
    super.disconnect();
  }


  public PeriodicityOption getPeriodicityOption()
  {
    return (PeriodicityOption) getClientServerObject("PeriodicityOption");
  }

  @StarBeanProperty(display = "Periodicity",
                    hint = "Specify the type of periodic transformation", index = 0)
  public EnumeratedOptionInput getPeriodicityOptionInput()
  {
    return getPeriodicityOption().getSelectedInput();
  }

  public void setPeriodicityOptionInput(EnumeratedOptionInput newValue)
  {
    getPeriodicityOption().setSelectedInput(newValue);
    // After the option changes, a property change named "PeriodicityOptionInput" is fired so that
    // listeners can react.
    this.firePropertyChange("PeriodicityOptionInput");
  }
  
  public ContactRotationAxisOption getRotationAxisOption()
  {
    return (ContactRotationAxisOption) getClientServerObject("RotationAxisOption");
  }
  
  @StarBeanProperty(display = "Axis of Rotation Specification",
                    hint = "Specify the method used to determine the periodic axis of rotation", index = 1)
  public EnumeratedOptionInput getRotationAxisOptionInput()
  {
    return getRotationAxisOption().getSelectedInput();
  }

  public void setRotationAxisOptionInput(EnumeratedOptionInput newValue)
  {
    getRotationAxisOption().setSelectedInput(newValue);
    // The fired name "RotationAxisOptionInput" starts with "RotationAxis", so this object's own
    // AxisOptionChangeListener picks it up and notifies the changed-observers.
    this.firePropertyChange("RotationAxisOptionInput");
  }

  public ReferenceFrame getRotationAxis()
  {
    return (ReferenceFrame) getClientServerObject("RotationAxis");
  }

  @StarBeanProperty(display = "Rotation Angle (deg)",
                    hint = "The computed periodic rotation angle (deg)", index = 2)
  public double getRotationAngle()
  {
    // The stored angle is converted to degrees for display; a stored value of π/2 is shown as 90.
    return Math.toDegrees(getDouble("RotationAngle"));
  }

  @StarBeanProperty(display = "Translation (m)",
                    hint = "The computed periodic translation vector (m)", index = 3)
  public DoubleVector getTranslationVector()
  {
    // The stored vector is wrapped in a new DoubleVector for the property.
    return new DoubleVector(getVector("TranslationVector"));
  }

  @StarBeanProperty(display = "Locked",
                    hint = "If set, the transform will not be re-computed when the "
                             + "interface is initialized", index = 4)
  public boolean isLocked()
  {
    return getBoolean("Locked");
  }

  public void setLocked(boolean locked)
  {
    set("Locked", locked);
  }

  public boolean isEmpty()
  {
    // Empty unless the axis option selection is 1, the same case in which getChildren adds the
    // rotation axis.
    return getRotationAxisOption().getSelected() != 1;
  }

  @Override
  public Collection<Object> getChildren()
  {
    Collection<Object> kids = super.getChildren();
    if (getRotationAxisOption().getSelected() == 1)
    {
      // The rotation axis is added to a new list rather than to the collection returned by the
      // superclass.
      kids = new ArrayList<Object>(kids);
      kids.add(getRotationAxis());
    }
    return kids;
  }
    
  public String journalChild(ClientServerObject child)
  {
    String j = this.asJournalSymbol() + ".";
    // Each named child is matched by identity, and a chain of tests maps it to its accessor;
    // anything else uses the superclass's journal form.
    if (child == getPeriodicityOption())
      j = j + "getPeriodicityOption()";
    else if (child == getRotationAxisOption())
      j = j + "getRotationAxisOption()";
    else if (child == getRotationAxis())
      j = j + "getRotationAxis()";
    else
      j = super.journalChild(child);
    return j;
  }

  private class TopologyChangeListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent evt)
    {
      // An event with a null property name is ignored, since no prefix can be tested on it.
      if (evt.getPropertyName() != null)
      {
        if (evt.getPropertyName().startsWith("Topology"))
        {
          // A parent property whose name starts with "Topology" notifies both the parent's
          // observers and this transform's observers.
          _parent.getChangedObservable().notifyObservers();
          PartPeriodicTransform.this.getChangedObservable().notifyObservers();
        }
      }
    }
  }

  private class AxisOptionChangeListener implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent evt)
    {
      if (evt.getPropertyName() != null)
      {
        // Any own property whose name starts with "RotationAxis", such as the fired
        // "RotationAxisOptionInput", notifies this transform's observers.
        if (evt.getPropertyName().startsWith("RotationAxis"))
        {
          PartPeriodicTransform.this.getChangedObservable().notifyObservers();
        }
      }
    }
  }

}
