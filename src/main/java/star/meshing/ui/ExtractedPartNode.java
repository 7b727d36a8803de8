/*
 * Tree node for an extracted part whose type, icon badge and AutoUpdate editability depend on
 * whether the part is detached or out of date. A property listener on the part refreshes the icon
 * on every change. When the Part property changes, the listener also recomputes whether AutoUpdate
 * may be edited.
 */
package star.meshing.ui;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.LinkedList;

import javax.swing.Action;

import org.openide.util.ImageUtilities;

import star.common.ui.GeometryPartNode;
import star.meshing.ExtractedPart;

/**
 * ExtractedPartNode is a specialized DetachablePartNode for extracted parts.
 */
public class ExtractedPartNode extends DetachablePartNode 
{
  ExtractedPart _part;

  public ExtractedPartNode(final ExtractedPart aPart) throws IntrospectionException
  {
    super(aPart);
    _part = aPart;
    _part.addPropertyChangeListener(new BadgeAddRemoveListener());
    disableUpdateMode();
  }

  @Override
  protected java.util.HashSet<Class> buildVisitedList(final HashSet<GeometryPartNode.PartTypes> types)
  {
    LinkedList<Action> list = new LinkedList<Action>();
    java.util.HashSet<Class> actions = new java.util.HashSet<Class>();

    // Each of the five listed types adds the disallowed actions for a mesh operation part; any
    // other type adds nothing.
    for(PartTypes obj : types) {
      if (obj == PartTypes.MeshPart || obj == PartTypes.CadPart || 
          obj == PartTypes.SimpleShapePart || obj == PartTypes.SolidModelPart || 
          obj == PartTypes.MeshOperationPart)
      {
        list.addAll(populateNonAllowableActionsForMeshOperationPart());
      }
    }

    for (Action a : list) {
      // Collecting classes in a set collapses duplicates when several types add the same actions.
      actions.add(a.getClass());
    }
    return actions;
  }

  protected PartTypes getPartType()
  {
    // A detached part presents itself as a plain mesh part.
    if (isPartDetached())
      return PartTypes.MeshPart;
    else
      return PartTypes.ExtractedPart;
  }

  protected Image applyIconDecoration(final Image image)
  {
    Image icon = image;

    if (_part.getOutOfDate()) {
      Image badge = ImageUtilities.loadImage("star/cadmodeler/icons/notuptodate.png");
      if (badge != null)
        icon = ImageUtilities.mergeImages(icon, badge, 8, 8);
    }

    return super.applyIconDecoration(icon);
  }

  private void disableUpdateMode()
  {
    // AutoUpdate stays editable only while the part is not detached.
    setPropertyWriteAllowed("AutoUpdate", !_part.isDetached());
  }

  class BadgeAddRemoveListener implements PropertyChangeListener
  {
    public void propertyChange(final PropertyChangeEvent evt)
    {
      fireIconChange();
      String prop = evt.getPropertyName();
      if (0 == prop.compareTo("Part"))
        disableUpdateMode();
    }
  }
}
