package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.common.Coordinate;
import star.common.CoordinateInput;
import star.common.DegenerateShapeChecker;
import star.common.ScalarPhysicalQuantity;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.vis.Scene;

/**
 * Provides a common starting point for Cylinder and Cone objects
 *
 */
@StarBean(display = "Cylinder/Cone Part", hint = "A Leaf-level Cyinder/Cone Part")
public abstract class SimpleCylinderConePart extends SimpleShapePart
{

  /** Property for TopCenter */
  public static final String PROP_TOP_CENTER = "TopCenter";
  /** Property for BottomCenter */
  public static final String PROP_BOTTOM_CENTER = "BottomCenter";
  /** Property for top radius */
  public static final String PROP_TOP_RADIUS = "TopRadius";
  /** Property for bottom radius */
  public static final String PROP_BOTTOM_RADIUS = "BottomRadius";

  /** Property key for Top Center Input */
  public static final String PROP_TOP_CENTER_INPUT = "TopCenterInput";
  /** Property key for Bottom Center Input */
  public static final String PROP_BOTTOM_CENTER_INPUT = "BottomCenterInput";
  /** Property key for Top Radius Input */
  public static final String PROP_TOP_RADIUS_INPUT = "TopRadiusInput";
  /** Property key for Bottom Radius Input */
  public static final String PROP_BOTTOM_RADIUS_INPUT = "BottomRadiusInput";


  // Facets are the same for cone or cylinder, but with different names for
  // either end.
  protected static final String PROP_START_CENTER_INPUT = "BottomCenterInput";
  /**
   * Start always maps to the Bottom keys and end to the Top keys. These strings must stay equal to
   * the public Top/Bottom constants above, because both sets name the same stored properties.
   */
  protected static final String PROP_END_CENTER_INPUT = "TopCenterInput";
  protected static final String PROP_START_RADIUS_INPUT = "BottomRadiusInput";
  protected static final String PROP_END_RADIUS_INPUT = "TopRadiusInput";
  protected static final String PROP_START_CENTER = "BottomCenter";
  protected static final String PROP_END_CENTER = "TopCenter";
  protected static final String PROP_START_RADIUS = "BottomRadius";
  protected static final String PROP_END_RADIUS = "TopRadius";

  /**
   * Constructor
   *
   * @param key CSO key for this SimpleShapePart
   */
  public SimpleCylinderConePart(ClientServerObjectKey key)
  {
    super(key);
  }


  /**
   * @return SourceEditorPanel used to edit parameters of this part.
   * @param scene the scene the widget made by the panel will be displayed in.
   */
  @Override
  public abstract SourceEditorPanel getEditor(Scene scene);


  /**
   * @return start coordinate of cone
   */
  public DoubleVector getStart()
  {
    return getStartCoordinate().getValue();
  }


  /**
   * @return Start Coordinate
   */
  public Coordinate getStartCoordinate()
  {
    return (Coordinate) getClientServerObject(PROP_START_CENTER);
  }


  /**
   * @return the Start Coordinate Input object.
   */
  @StarBeanProperty(display="Start Coordinate", hint="Start Coordinate",
                    link = PROP_START_CENTER)
  public CoordinateInput getStartCoordinateInput()
  {
    return getStartCoordinate().getInput();
  }


  /**
   * Sets the start coordinate based on the input.
   *
   * @param v the new Coordinate input.
   */
  public void setStartCoordinateInput(CoordinateInput v)
  {
    // The new start is accepted only if checkCone passes against the current end and both current
    // radii. A rejected input is dropped without an exception and without a property change.
    if (DegenerateShapeChecker.checkCone
       (v.getVector(), getEnd(), getStartRadius().getValue(),
        getEndRadius().getValue()))
    {
      getStartCoordinate().setInput(v);
      firePropertyChange(PROP_START_CENTER_INPUT);
    }
  }

  /**
   * Sets the start coordinate value.
   *
   * @param dv the new vector value.
   */
  public void setStartCoordinate(DoubleVector dv)
  {
    // This applies the same check as setStartCoordinateInput, but it stores a raw value and fires
    // no property change.
    if (DegenerateShapeChecker.checkCone
      (dv, getEnd(), getStartRadius().getValue(), getEndRadius().getValue()))
    {
      getStartCoordinate().setValue(dv);
    }
  }

  /**
   * @return end coordinate of cone
   */
  public DoubleVector getEnd()
  {
    return getEndCoordinate().getValue();
  }


  /**
   * @return end Coordinate
   */
  public Coordinate getEndCoordinate()
  {
    return (Coordinate) getClientServerObject(PROP_END_CENTER);
  }


  /**
   * @return the end coordinate Input object.
   */
  @StarBeanProperty(display="End Coordinate", hint="End Coordinate",
                    link = PROP_END_CENTER)
  public CoordinateInput getEndCoordinateInput()
  {
    return getEndCoordinate().getInput();
  }


  /**
   * Sets the end coordinate based on the input.
   *
   * @param v the new Coordinate input.
   */
  public void setEndCoordinateInput(CoordinateInput v)
  {
    // This checks the new end vector against the current start value. The input is stored and
    // announced only when checkCone passes.
    if (DegenerateShapeChecker.checkCone
        (getStartCoordinate().getValue(), v.getVector(),
        getStartRadius().getValue(), getEndRadius().getValue()))
    {
      getEndCoordinate().setInput(v);
      firePropertyChange(PROP_END_CENTER_INPUT);
    }
  }


  /**
   * Sets the end coordinate value.
   *
   * @param dv the new vector value.
   *
   */
  public void setEndCoordinate(DoubleVector dv)
  {
    // A rejected vector leaves the end coordinate unchanged. No property change is fired on either
    // outcome.
    if (DegenerateShapeChecker.checkCone
       (getStartCoordinate().getValue(), dv, getStartRadius().getValue(),
        getEndRadius().getValue()))
    {
      getEndCoordinate().setValue(dv);
    }
  }

  /**
   * @return the reference Number of the end face for boundary marking
   */
  public int getEndFace()
  {
    // Face reference numbers are read from literal integer keys, not from the property constants
    // above.
    return getInt("EndFace");
  }


  /**
   * @return the reference Number of the start face for boundary marking
   */
  public int getStartFace()
  {
    return getInt("StartFace");
  }


  /**
   * @return the reference Number of the side face for boundary marking
   */
  public int getSideFace()
  {
    return getInt("SideFace");
  }


  /** @return the start radius */
  public ScalarPhysicalQuantity getStartRadius()
  {
    return (ScalarPhysicalQuantity) getClientServerObject(PROP_START_RADIUS);
  }


  /** @param d set the start radius */
  public void setStartRadius(double d)
  {
    // Neither radius setter calls DegenerateShapeChecker, so any value is stored and announced.
    getStartRadius().setValue(d);
    firePropertyChange(PROP_START_RADIUS);
  }


  /**
   * @return the end radius */
  public ScalarPhysicalQuantity getEndRadius()
  {
    return (ScalarPhysicalQuantity) getClientServerObject(PROP_END_RADIUS);
  }


  /** @param d set the end radius */
  public void setEndRadius(double d)
  {
    getEndRadius().setValue(d);
    firePropertyChange(PROP_END_RADIUS);
  }


  /**
   * @return the point to attach the visualization caption.
   */
  @Override
  public double[] getCaptionAttachmentPoint()
  {
    // The caption attaches at the start center, read through the internal vector rather than
    // getValue().
    return getStartCoordinate().getInternalVector().toDoubleArray();
  }

  //======================================================================
  // journaling
  //----------------------------------------------------------------------
  @Override
  public String journalChild(ClientServerObject child)
  {
    // Children are matched by identity. An unmatched child goes to super, which builds the whole
    // string, so the prefix built here is discarded.
    String j = this.asJournalSymbol() + ".";
    if (child == this.getStartRadius())
    {
      j += "getStartRadius()";
    }
    else if (child == this.getEndRadius())
    {
      j += "getEndRadius()";
    }
    else if (child == this.getStartCoordinate())
    {
      j += "getStartCoordinate()";
    }
    else if (child == this.getEndCoordinate())
    {
      j += "getEndCoordinate()";
    }
    else
    {
      j = super.journalChild(child);
    }
    return j;
  }
  //======================================================================
}
