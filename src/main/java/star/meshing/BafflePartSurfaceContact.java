/*
 * Models a baffle contact between a part surface and a proxy surface that stands for its other
 * side. The ShowProxySurface flag drives most behavior. It decides whether the proxy appears in
 * the display name and in the contacting surfaces, and whether the orientation point is listed as
 * a child. It also decides whether the contact counts as empty.
 */
package star.meshing;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoProperty;
import star.common.PartSurfaceContact;
import star.coremodule.objectselector.ReadOnlyObjectsEditorSupport;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display="Baffle Contact",
  hint=" Baffle Contact between Part Surfaces. When Parts are assigned to Regions, Part Surface Contact will be converted into Baffle Interface")
public class BafflePartSurfaceContact extends PartSurfaceContact
{
  public BafflePartSurfaceContact(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Surface 1 is the proxy surface, so the editor shows the baffle's other side as the second
   * surface.
   */
  @StarBeanProperty( display="Part Surface 2", hint="Second Part Surface in contact",
      editor=ReadOnlyObjectsEditorSupport.class)
  public PartBaffleContactSurface getPartSurface1()
  {
    return getBaffleSurface();
  }

  public PartBaffleContactSurface getBaffleSurface()
  {
    return(PartBaffleContactSurface)getClientServerObject("ProxySurface");
  }

  public BaffleContactOrientationPoint getOrientationPoint()
  {
    return (BaffleContactOrientationPoint)getClientServerObject("BaffleOrientationPoint");
  }

  public String getDisplayName()
  {
    if( getShowProxySurface() )
    {
      return getPartSurface0().getPresentationName()+"/"+getPartSurface1().getPresentationName();
    }
    // With the proxy hidden, the first surface's name is repeated; a surface named Wall shows as
    // Wall/Wall.
    return getPartSurface0().getPresentationName()+"/"+getPartSurface0().getPresentationName();
  }

  public Collection<NamedObject> getContactingSurfaces()
  {
    Vector<NamedObject> surfaces=new Vector<>();
    surfaces.add(getPartSurface0());
    if( getShowProxySurface() )
    {
      surfaces.add(getPartSurface1());
    }
    return surfaces;
  }

  public void notifyShowProxyChanged(NeoProperty prop)
  {
    // The property argument is ignored; observers are only told that something changed.
    getChangedObservable().notifyObservers();
  }

  public boolean isEmpty()
  {
    // The contact is empty exactly when the proxy is hidden.
    if( getShowProxySurface() )
    {
      return false;
    }
    return true;
  }

  public Collection<Object> getChildren()
  {
    // A hidden proxy gives an empty children list; a shown proxy gives only the orientation point.
    Vector<Object> children=new Vector<>();
    if( getShowProxySurface() )
    {
      children.add(getOrientationPoint());
    }
    return children;
  }

  @StarBeanProperty(index=4, expert=true, display="Show Baffle Proxy Surface",
      hint="Show the other side of the baffle surface in order to use custom mesh controls on both sides of the baffle")
  public boolean getShowProxySurface()
  {
    return getBoolean("ShowProxySurface");
  }

  public void setShowProxySurface(boolean val)
  {
    set("ShowProxySurface", val);
  }

  public String journalChild(ClientServerObject child)
  {
    // Only the orientation point is journaled here; other children are handed to the base class,
    // which builds the whole string.
    String j=asJournalSymbol()+".";

    if (child==getOrientationPoint())
    {
      j+="getOrientationPoint()";
    }
    else
    {
      j=super.journalChild(child);
    }
    return j;
  }
}
