/*
 * Models a part surface that mirrors another part surface, held as the child "OriginalSurface".
 * Its presentation name is derived from the original on each call rather than stored, so it
 * follows renames of the original surface or its part.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.PartSurface;
import star.locale.annotation.StarBean;

@StarBean(display="Shadow Part Surface", hint="A Part Surface derived from another Part Surface")
public class ShadowPartSurface extends PartSurface
{
  // ===================================================================
  // Construction.
  // ===================================================================

  public ShadowPartSurface(ClientServerObjectKey key)
  {
    super(key);
  }

  // ===================================================================
  // Methods.
  // ===================================================================

  public PartSurface getOriginalSurface()
  {
    return (PartSurface)getClientServerObject("OriginalSurface");
  }

  @Override
  public String getPresentationName()
  {
    PartSurface orig = getOriginalSurface();
    // Joins the original's part name and surface name with a dot: part "Body" and surface "Inlet"
    // give "Body.Inlet". Both the original and its part must be non-null.
    return orig.getPart().getPresentationName()+
      "."+orig.getPresentationName();
  }
}
