/*
 * Node for a periodic part surface contact that can be displayed. The object to display is the
 * contact itself, and the icon comes from the contact.
 */
package star.meshing.ui;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.common.Displayable;
import star.common.ui.PartSurfaceContactNode;
import star.meshing.PeriodicPartSurfaceContact;

public class PeriodicPartSurfaceContactNode extends PartSurfaceContactNode implements Displayable
{
  private PeriodicPartSurfaceContact _contact;
  
  public PeriodicPartSurfaceContactNode(PeriodicPartSurfaceContact contact)
    throws IntrospectionException
  {
    super(contact, contact);
    _contact = contact;
  }
  public Collection<ClientServerObject> getObjectsToDisplay()
  {
    // Returns an empty vector when there is no contact; otherwise it returns a one-element vector
    // holding the contact.
    if (_contact == null)
    {
      return new Vector<ClientServerObject>();
    }
    Vector<ClientServerObject> contactList = new Vector<ClientServerObject>();
    contactList.addElement(_contact);
    return contactList;
  }

  public Image getUndecoratedIcon(int type)
  {
    // The icon type argument is ignored; it is always the contact's own icon.
    return _contact.getIcon().getImage();
  }

}
