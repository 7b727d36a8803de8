/*
 * Holds an automated mesh operation's default controls, sorts them by each control's order number
 * and filters what the tree shows. Lookups by class first ask the parent operation for a
 * reparented control. The children list hides the tet/poly density and volume blending controls
 * unless the parent operation's old tet mesher flag is on.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;

import star.annotation.Internal;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.ConditionManager;
import star.locale.annotation.StarBean;

@StarBean(display="Default Controls", hint="Default mesh controls")
public class AutoMeshDefaultValuesManager extends ConditionManager
{
  public class ControlsComparator implements Comparator<Object>
  {
    public int compare(Object o1, Object o2)
    {
      // Subtracting order numbers sorts a control with order 0, such as BaseSize, before higher
      // ones; a child that is not an OrderableMeshControl fails the cast.
      return ((OrderableMeshControl)o1).getOrder()-((OrderableMeshControl)o2).getOrder();
    }
  }

  public AutoMeshDefaultValuesManager(ClientServerObjectKey key)
  {
    super(key);
  }

  public Comparator<Object> getChildrenComparator()
  {
    return new ControlsComparator();
  }

  public <T extends ClientServerObject> T get(Class<T> aClass)
  {
    // if any controls are reparented return the reparented control
    ClientServerObject cso = getParent();
    // The cast assumes the parent implements AutoMeshBase; AutoMeshOperation returns null here, so
    // lookups under it fall through to the superclass.
    AutoMeshBase amb = (AutoMeshBase)cso;
    T control = amb.getReparentedControl(aClass);
    if (control != null )
      return control;
    return super.get(aClass);
  }

  @Internal
  public Collection<Object> getChildren()
  {

    //create the children collection excluding PartsTetPolyDensity/PartsTetPolyVolumeControlBlending unless the EOTM option is true
    Collection<Object> kids = super.getChildren();
    Collection<Object> newKids = new ArrayList<>();
    if (getParent() instanceof AutoMeshOperation)
    {
      AutoMeshOperation operation = (AutoMeshOperation) getParent();
      NeoProperty junk = new NeoProperty();
      junk.put("property", "");
      // A property change with an empty value is fired on the operation before its old tet mesher
      // flag is read.
      operation.firePropertyChange(junk);
      if (operation.getEOTM())
      {
        return kids;
      }
    }
    for (Object obj: kids)
    {
      if (!(obj instanceof PartsTetPolyDensity) && !(obj instanceof PartsTetPolyVolumeControlBlending))
        newKids.add(obj);
    }
    return newKids;
  }
}
