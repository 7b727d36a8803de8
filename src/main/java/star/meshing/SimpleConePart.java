/*
 * Cone part defined by start and end coordinates and start and end radii inherited from
 * SimpleCylinderConePart. Each radius setter here first checks the resulting cone with
 * DegenerateShapeChecker, pairing the new radius with the current coordinates and the other
 * radius. When the check fails, the setter leaves the old value in place. The start radius is
 * published under "BottomRadius" names and the end radius under "TopRadius" names.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.ConeDataProvider;
import star.common.DegenerateShapeChecker;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Simulation;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.meshing.ui.SimpleConePartCreatePanel;
import star.vis.Scene;

@StarBean(display="Cone Part", hint="A Leaf-level Cone Part")
public class SimpleConePart extends SimpleCylinderConePart
  implements ConeDataProvider
{
  //#####################################################################
  //  Construction
  //#####################################################################

  public SimpleConePart(ClientServerObjectKey key)
  {
    super(key);
  }

  //#####################################################################
  //  Methods
  //#####################################################################

  @Override
  public SourceEditorPanel getEditor(Scene s)
  {
    Simulation sim = getSimulation();
    // A new editor panel is built on each call and bound to the given scene.
    SimpleConePartCreatePanel panEditor =
      new SimpleConePartCreatePanel(sim, this);
    panEditor.setScene(s);
    return panEditor;
  }

  @StarBeanProperty (display="Start Radius", hint="Start Radius", link="BottomRadius")
  public ScalarPhysicalQuantityInput getStartRadiusInput()
  {
    return getStartRadius().getInput();
  }


  /**
   * Sets the radius of the cone part on the starting end.
   * <p>
   * <b>WARNING: Both Start and End radii can not be 0.
   */
  public void setStartRadiusInput(ScalarPhysicalQuantityInput v)
  {
    // Non-constant inputs give a null value and are stored without checking. A constant is stored
    // only if the cone it forms with the current coordinates and end radius passes the checker.
    Double value = v.isConstantValue();
    if ((value == null) ||
        DegenerateShapeChecker.checkCone(getStartCoordinate().getValue(),
                                         getEndCoordinate().getValue(),
                                         value,
                                         getEndRadius().getValue()))
    {
      getStartRadius().setInput(v);
      // The event is named "BottomRadiusInput", matching the property's "BottomRadius" link, so
      // listeners must watch that name for start-radius changes.
      firePropertyChange("BottomRadiusInput");
    }
  }

  @StarBeanProperty (display="End Radius", hint="End Radius", link="TopRadius")
  public ScalarPhysicalQuantityInput getEndRadiusInput()
  {
    return getEndRadius().getInput();
  }

  /**
   * Sets the radius of the cone part on the ending end.
   * <p>
   * <b>WARNING: Both Start and End radi can not be 0.
   */
  public void setEndRadiusInput(ScalarPhysicalQuantityInput v)
  {
    Double value = v.isConstantValue();
    // Mirrors the start-radius setter: a constant is checked together with the current start
    // radius, and a non-constant input is stored directly.
    if ((value == null) ||
        DegenerateShapeChecker.checkCone(getStartCoordinate().getValue(),
                                         getEndCoordinate().getValue(),
                                         getStartRadius().getValue(),
                                         value))
    {
      getEndRadius().setInput(v);
      // End-radius changes are announced under the "TopRadius" name, matching the property link.
      firePropertyChange("TopRadiusInput");
    }
  }

  @Override
  public void setEndRadius(double d)
  {
    //only allows non-degenerate cone definition
    if (DegenerateShapeChecker.checkCone(getStartCoordinate().getValue(),
                                         getEndCoordinate().getValue(),
                                         getStartRadius().getValue(),
                                         d))
    {
      super.setEndRadius(d);
    }
  }

  @Override
  public void setStartRadius(double d)
  {
    // A failing value is dropped without any report, and the method returns nothing, so callers
    // cannot tell whether the radius changed.
    if (DegenerateShapeChecker.checkCone(getStartCoordinate().getValue(),
                                         getEndCoordinate().getValue(),
                                         d,
                                         getEndRadius().getValue()))
    {
      super.setStartRadius(d);
    }
  }
}
