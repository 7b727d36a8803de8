package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.CylinderDataProvider;
import star.common.DegenerateShapeChecker;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Simulation;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.meshing.ui.SimpleCylinderPartCreatePanel;
import star.vis.Scene;

/**
 * A Simple Cylinder Part
 *
 */
@StarBean(display = "Cylinder Part", hint = "A Leaf-level Cylinder Part")
public class SimpleCylinderPart extends SimpleCylinderConePart
  implements CylinderDataProvider
{
  /** Property key: Radius */
  private static final String PROP_RADIUS = PROP_TOP_RADIUS;

  /**
   * Constructor
   *
   * @param key this Simple Cylinder's ClientServerObjectKey
   */
  public SimpleCylinderPart(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * @return a panel for editing a SimpleCylinderPart.
   *
   * @param s the scene the widget made by the panel will be displayed
   */
  @Override
  public SourceEditorPanel getEditor(Scene s)
  {
    Simulation sim = this.getSimulation();
    SimpleCylinderPartCreatePanel panEditor =
      new SimpleCylinderPartCreatePanel(sim, this);
    panEditor.setScene(s);
    return panEditor;
  }


  /**
   * @return returns the Radius Input of the cylinder.
   */
  @StarBeanProperty(display="Radius", hint="Radius", link = PROP_RADIUS)
  public ScalarPhysicalQuantityInput getRadiusInput()
  {
    // The cylinder's single radius input is stored on the end radius; the start radius is not
    // touched here.
    return getEndRadius().getInput();
  }


  /**
   * Set a new cylinder radius input on the end radius.  Constant values
   * that would give a degenerate cylinder are ignored.
   *
   * @param v the new radius value input.
   */
  public void setRadiusInput(ScalarPhysicalQuantityInput v)
  {
    // A null value skips the check, so an input with no constant value is always stored.
    Double value = v.isConstantValue();
    if (value == null ||
        DegenerateShapeChecker.checkCylinder(
          getStartCoordinate().getValue(),getEndCoordinate().getValue(),
          value))
    {
      getEndRadius().setInput(v);
    }
  }


  /** @return the cylinder radius. */
  public ScalarPhysicalQuantity getRadius()
  {
    return getEndRadius();
  }


  /**
   * Set the cylinder radius value.  This will set both the start and end
   * radius.
   *
   * @param d new radius value
   *
   */
  public void setRadius(double d)
  {
    // Both radii get the same value so start and end stay equal. Neither is changed if the check
    // fails.
    if (DegenerateShapeChecker.checkCylinder
        (getStartCoordinate().getValue(),getEndCoordinate().getValue(),d))
    {
      getEndRadius().setValue(d);
      getStartRadius().setValue(d);
    }
  }

  //======================================================================
  // journaling
  //----------------------------------------------------------------------
  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = this.asJournalSymbol() + ".";
    // getRadius() returns the end radius, so that child is journaled as getRadius() and never
    // reaches the parent's getEndRadius() branch.
    if (child == this.getRadius())
    {
      j += "getRadius()";
    }
    else
    {
      j = super.journalChild(child);
    }
    return j;
  }
  //======================================================================

}
