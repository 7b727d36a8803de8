/*
 * Marks a part surface contact as in-place; it adds no behaviour beyond the base contact, only its
 * own type and display text.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.PartSurfaceContact;
import star.locale.annotation.StarBean;

@StarBean(display = "In Place Contact", hint = "In-place Contact between Part Surfaces. Converted to In-place Interface when parts are assigned to regions.")
public class InPlacePartSurfaceContact extends PartSurfaceContact
{
  public InPlacePartSurfaceContact(ClientServerObjectKey key)
  {
    super(key);
  }
}
