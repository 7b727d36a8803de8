/*
 * A representation tied to one mesh part description source, read from the "Source" child. When
 * that source is a MeshOperationPartDescriptionSource, the constructor caches its operation and
 * registers a listener on it, so changes to the operation are re-fired as a "PresentationName"
 * change on this object and the displayed name comes from the source. Other sources leave the name
 * to the base class. Dimension and region queries return fixed answers, and mesh reports are
 * empty.
 */
package star.meshing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.Region;
import star.common.Representation;
import star.locale.annotation.StarBean;

@StarBean(display = "Geometry Sub-Representation", hint = "A representation of a particular state in the mesh pipeline")
public class PartSubRepresentation extends Representation
{
  private PresentationNameChangeListener _presentationNameChangeListener = null;
  /**
   * Set only in the constructor, and only for operation-backed sources; stays null otherwise,
   * which getPresentationName uses to choose where the name comes from.
   */
  private MeshOperation _operation = null;

  public PartSubRepresentation(ClientServerObjectKey key)
  {
    super(key);

    _presentationNameChangeListener = new PresentationNameChangeListener();
    // The cast and the listener registration happen only when the source is operation-backed, so
    // other sources never get a listener.
    if (getPartDescriptionSource() instanceof MeshOperationPartDescriptionSource) {
      _operation = ((MeshOperationPartDescriptionSource) getPartDescriptionSource()).getOperation();
      _operation.addPropertyChangeListener(_presentationNameChangeListener);
    }
  }

  @Override
  public String getPresentationName()
  {
    // A non-null operation means the source was operation-backed at construction, so the source's
    // name is shown in place of this object's own name.
    if (_operation != null) {
      return getPartDescriptionSource().getPresentationName();
    } else {
      return super.getPresentationName();
    }
  }

  public boolean is3D()
  {
    return true;
  }

  public boolean isAtLeastOne2D()
  {
    return false;
  }

  public boolean isAtLeastOne3D()
  {
    return true;
  }

  public boolean is3D(Region r)
  {
    return true;
  }

  /**
   * This convenience method simply returns the specific type of Representation this represents.
   */
  public String getRepresentationType()
  {
    return "PartSubRepresentation";
  }

  public boolean describesRegions()
  {
    return false;
  }

  public boolean describesRegion(Region r)
  {
    return false;
  }

  public MeshPartDescriptionSource getPartDescriptionSource()
  {
    return (MeshPartDescriptionSource) getClientServerObject("Source");
  }

  public NeoProperty generateMeshReport(List<? extends Region> regions)
  {
    return new NeoProperty();
  }

  public NeoProperty generateCompactMeshReport(List<? extends Region> regions)
  {
    return new NeoProperty();
  }

  private class PresentationNameChangeListener implements PropertyChangeListener
  {
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      // The event's property name is not inspected, so any change the operation reports is
      // forwarded as a name change.
      if (getPartDescriptionSource() instanceof MeshOperationPartDescriptionSource &&
        _operation != null) {
        firePropertyChange("PresentationName");
      }
    }
  }

  @Deprecated
  public boolean isAvailable(String fieldFunctionName)
  {
    return true;
  }

  @Override
  public String getBindingType()
  {
    return "MeshPartDescription";
  }
}
