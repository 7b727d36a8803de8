package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.common.Coordinate;
import star.common.CoordinateInput;
import star.common.CoordinateInputEditor;
import star.common.DegenerateShapeChecker;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.Simulation;
import star.common.SphereDataProvider;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.meshing.ui.SimpleSpherePartCreatePanel;
import star.vis.Scene;

/**
 * A Simple Sphere Part
 *
 */
@StarBean(display = "Sphere Part", hint = "A Leaf-level Sphere Part")
public class SimpleSpherePart extends SimpleShapePart
  implements SphereDataProvider
{
  /** PROPERTY FOR ORIGIN */
  public static final String PROP_ORIGIN = "Origin";
  /** PROPERTY FOR RADIUS */
  public static final String PROP_RADIUS = "Radius";

  /** PROPERTY Key FOR ORIGIN */
  public static final String PROP_ORIGIN_INPUT = "OriginInput";
  /** PROPERTY Key FOR RADIUS */
  public static final String PROP_RADIUS_INPUT = "RadiusInput";

  /**
   * Constructor
   *
   * @param key this Simple Sphere's ClientServerObjectKey
   */
  public SimpleSpherePart(ClientServerObjectKey key)
  {
    super (key);
  }

  /**
   * @return a panel for editing a SimpleSpherePart.
   *
   * @param s the scene the widget for this panel's part is to be shown in.
   */
  @Override
  public SourceEditorPanel getEditor(Scene s)
  {
    Simulation sim = this.getSimulation();
    SimpleSpherePartCreatePanel panEditor =
      new SimpleSpherePartCreatePanel(sim, this);
    panEditor.setScene(s);
    return panEditor;
  }


  /**
   * @return origin of sphere
   */
  public Coordinate getOrigin()
  {
    return (Coordinate) getClientServerObject(PROP_ORIGIN);
  }


  /**
   * Sets the origin of sphere
   *
   * @param v the new origin.
   */
  public void setOrigin(DoubleVector v)
  {
    // The origin setters apply no degenerate-shape check; only the radius is checked.
    this.getOrigin().setValue(v);
  }


  /** @return the sphere origin input */
  @StarBeanProperty(display="Origin", hint="Sphere Origin",
                    editor = CoordinateInputEditor.class)
  public CoordinateInput getOriginInput()
  {
    return getOrigin().getInput();
  }

  /**
   * Sets the origin of sphere based on input values
   *
   * @param v the new origin.
   */
  public void setOriginInput(CoordinateInput v)
  {
    getOrigin().setInput(v);
    firePropertyChange(PROP_ORIGIN_INPUT);
  }


  /**
   * @return radius of the sphere
   */
  public ScalarPhysicalQuantity getRadius()
  {
    return (ScalarPhysicalQuantity) getClientServerObject(PROP_RADIUS);
  }


  /** Set the radius of the sphere
   * @param d radius of the sphere.
   */
  public void setRadius(double d)
  {
    // A radius that fails checkSphere is dropped without an exception. This setter also fires no
    // property change.
    if (DegenerateShapeChecker.checkSphere(d))
    {
      getRadius().setValue(d);
    }
  }

  /**
   * @return returns the Radius Input of the sphere
   */
  @StarBeanProperty(display="Radius", hint="Cylinder Radius")
  public ScalarPhysicalQuantityInput getRadiusInput()
  {
    return getRadius().getInput();
  }


  /**
   * Set a new sphere radius input.
   *
   * @param v the new radius value input.
   */
  public void setRadiusInput(ScalarPhysicalQuantityInput v)
  {
    // A null value means the input has no constant value, so the check is skipped and the input is
    // always stored.
    Double value = v.isConstantValue();

    if (value == null || DegenerateShapeChecker.checkSphere(value))
    {
      // The input is stored before the change is fired, so listeners read the new radius.
      getRadius().setInput(v);
      firePropertyChange(PROP_RADIUS_INPUT);
    }
  }

  /**
   * @return the point to attach the visualization caption.
   */
  @Override
  public double[] getCaptionAttachmentPoint()
  {
    // The caption attaches at the sphere origin.
    return getOrigin().getInternalVector().toDoubleArray();
  }

  //===========================================================================
  // journaling:
  //---------------------------------------------------------------------------
  @Override
  public String journalChild(ClientServerObject child)
  {
    // Radius and origin are matched by identity. Other children are journaled by the parent class.
    String j = this.asJournalSymbol() + ".";
    if (child == this.getRadius())
    {
      j += "getRadius()";
    }
    else if (child == this.getOrigin())
    {
      j += "getOrigin()";
    }
    else
    {
      j = super.journalChild(child);
    }
    return j;
  }
}
