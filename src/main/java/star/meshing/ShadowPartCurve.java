/*
 * Models a part curve that mirrors another part curve, held as the child "OriginalCurve". Its
 * presentation name is derived from the original on each call rather than stored, so it follows
 * renames of the original curve or its part.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.PartCurve;
import star.locale.annotation.StarBean;

@StarBean(display="Shadow Part Curve", hint="A Part Curve derived from another Part Curve")
public class ShadowPartCurve extends PartCurve
{
  // ===================================================================
  // Construction.
  // ===================================================================

  public ShadowPartCurve(ClientServerObjectKey key)
  {
    super(key);
  }

  // ===================================================================
  // Methods.
  // ===================================================================

  public PartCurve getOriginalCurve()
  {
    return (PartCurve)getClientServerObject("OriginalCurve");
  }

  @Override
  public String getPresentationName()
  {
    PartCurve orig = getOriginalCurve();
    // Joins the original's part name and curve name with a dot: part "Body" and curve "Edge" give
    // "Body.Edge". Both the original and its part must be non-null.
    return orig.getPart().getPresentationName()+
      "."+orig.getPresentationName();
  }
}
