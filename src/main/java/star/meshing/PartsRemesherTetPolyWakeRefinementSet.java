package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ScalarRange;
import star.common.BoundedScalarInput;
import star.common.ScalarPhysicalQuantity;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Wake refinement set.
 * Remesher/tet/poly wake refinement sizing can be specified on this node.
 * 
 */
@StarBean(display = "Remesher/Tet/Poly Wake Refinement",
          hint = "Increases the number of cells in the area downstream of a body (wake). "
              + "This area is defined by sweeping a surface in a user-defined direction and distance.")
public class PartsRemesherTetPolyWakeRefinementSet extends ClientServerObject
                                                   implements OrderableMeshControl
{
  private static final int ORDER = 40;

  private static final String GROWTH_RATE_TAG = "GrowthRate";

  public PartsRemesherTetPolyWakeRefinementSet(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public int getOrder()
  {
    return ORDER;
  }

  /**
   * Get the growth rate.
   *
   * @return the growth rate quantity.
   */
  public ScalarPhysicalQuantity getGrowthRateQuantity()
  {
    return (ScalarPhysicalQuantity) getClientServerObject(GROWTH_RATE_TAG);
  }

  /**
   * Get the bounded Input for the Spatial Growth Rate.
   *
   * @return the bounded Input.
   */
  @StarBeanProperty(display = "Growth Rate",
                    hint = "Specifies the speed of cell size transition in the core wake "
                           + "refinement mesh.")
  public BoundedScalarInput getGrowthRateInput()
  {
    // Bounds the growth rate to greater than one, converted into the quantity's current units. For
    // example, 1.0 is rejected and 1.2 is accepted.
    return new BoundedScalarInput(ScalarRange.GREATER_THAN_ONE.convertOutput(getGrowthRateQuantity().getUnits()),
                                  getGrowthRateQuantity());
  }

  /**
   * Set the bounded Input for the Spatial Growth Rate.
   *
   * @param v sets the new Spatial Growth Rate bounded Input.
   */
  public void setGrowthRateInput(BoundedScalarInput v)
  {
    // The bounds are only shown through the input returned by the getter. This setter stores
    // whatever input it is given.
    getGrowthRateQuantity().setInput(v);
  }

  /**
   * Get the value of the Spatial Growth Rate.
   *
   * @return the growth rate value.
   */
  @Deprecated
  public double getGrowthRate()
  {
    return getGrowthRateQuantity().getRawValue();
  }

  /**
   * Set the value of the Spatial Growth Rate.
   *
   * @param val sets the new value of the Spatial Growth Rate.
   */
  @Deprecated
  public void setGrowthRate(double val)
  {
    // Writes the raw value directly, without the greater-than-one bound of the bounded input.
    getGrowthRateQuantity().setValue(val);
  }

  public AutoMesherManager getMeshers()
  {
    // Needs a three-level parent chain: wake values manager, then value manager, then custom mesh
    // control. A different parent throws ClassCastException.
    PartsWakeRefinementValuesManager mainManager = (PartsWakeRefinementValuesManager) getParent();
    CustomMeshControlValueManager manager = (CustomMeshControlValueManager) mainManager.getParent();
    CustomMeshControl cmc = (CustomMeshControl) manager.getParent();
    AutoMeshBase amb = cmc.getAutoMeshBase();

    return amb.getMeshers();
  }

  public String getDisplayName()
  {
    return getPresentationName();
  }

  @StarField("Remesher Wake Refinement")
  private final static String REMESHER_WAKE_REFINEMENT = Localizer.getField("REMESHER_WAKE_REFINEMENT");

  @StarField("Wake Refinement")
  private final static String WAKE_REFINEMENT = Localizer.getField("WAKE_REFINEMENT");

  /**
   * Unlike the option class, this walks the parent chain without checking isConnected first.
   */
  @Override
  public String getPresentationName()
  {
    for (MesherBase mesher : this.getMeshers().getObjects())
    {
      // The trimmer mesher is matched by its fully qualified name string. If that class is
      // renamed, the remesher name is no longer chosen.
      if (mesher.getClass().getName().equals("star.trimmer.TrimmerAutoMesher"))
      {
        return REMESHER_WAKE_REFINEMENT;
      }
    }
    return WAKE_REFINEMENT;
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";           //NON-NLS

    if (child == getGrowthRateQuantity())
    {
      j += "getGrowthRateQuantity()";         //NON-NLS
    }
    else
    {
      // Any child other than the growth rate is journalled by the superclass.
      j = super.journalChild(child);
    }

    return j;
  }
}
