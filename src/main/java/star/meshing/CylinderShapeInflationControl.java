package star.meshing;

import java.util.ArrayList;
import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Inflation control for the cylinder shape.
 */
@StarBean(display = "Inflation Control",
          hint = "Specifies the cylinder inflation mode")
public class CylinderShapeInflationControl extends ClientServerObject implements OrderableMeshControl
{
  /**
   * The order val for orderable mesh control
   */
  private static final int ORDER = 10;

  // ---------------------------------------------------------------------------
  // STRING LABELS
  // ---------------------------------------------------------------------------
  //
  private static final String INFLATION_MODE_ENUM_PROPERTY = "InflationMode";

  /**
   * CylinderShapeInflationControl constructor.
   * 
   * @param key the client server object key
   */
  public CylinderShapeInflationControl(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public int getOrder()
  {
    // Fixed position of this control among orderable mesh controls; a lower value comes before
    // DisableRemeshingOption at 28.
    return ORDER;
  }

  public boolean isEmpty()
  {
    // Always reports content, whatever mode is selected.
    return false;
  }

  /**
   * Each constant carries a serialized integer, 0 or 1. These integers are what getEnum reads and
   * set stores, so existing values must not be renumbered.
   */
  public enum InflationMode implements Localizable, SerializableEnum
  {
    //@formatter:off
    @StarField("Constant Factor")     
     CONSTANT_FACTOR(0),                   
     
    /**
     * The 'Individual Factors' option allows the user to specify specific inflation factors along the radial direction and
     * the cylinder axis.
     */
    @StarField("Individual Factors")  
     INDIVIDUAL_FACTORS(1);
     //@formatter:on

    private final int value;
    private final String presentationName;

    /**
     * Constructor.
     *
     * @param value the value associated with this enumeration
     */
    private InflationMode(int value)
    {
      this.value = value;
      // The display name is looked up from the constant's name when the enum loads, matching the
      // StarField label on that constant.
      this.presentationName = Localizer.getField(name());
    }

    /**
     * @return the value associated with this enumeration
     */
    @Override
    public int getValue()
    {
      return value;
    }

    /**
     * @return the presentation name of this enumeration for use in display
     */
    @Override
    public String getPresentationName()
    {
      return presentationName;
    }
  }

  /**
   * 
   * @return inflation mode
   */
  @StarBeanProperty(display = "Inflation",
                    hint = "Specifies the cylinder inflation mode")
  public InflationMode getInflationMode()
  {
    return getEnum(INFLATION_MODE_ENUM_PROPERTY, InflationMode.class);
  }

  /**
   * Set inflation mode
   * 
   * @param v
   */
  public void setInflationMode(InflationMode v)
  {
    set(INFLATION_MODE_ENUM_PROPERTY, v);
  }

  /**
   * The 'Constant Factor' option allows to specify a resizing factor for the resulting cylinder.
   * 
   * @return the ConstantFactor
   */
  public BoundedShapeConstantFactorInflation getConstantInflationFactor()
  {
    return (BoundedShapeConstantFactorInflation) getClientServerObject("ConstantFactor");
  }

  /**
   * The 'Individual Factors' option allows to specify separate axial and radial inflation factors.
   * @return {@link CylinderShapeIndividualInflation}
   */
  public CylinderShapeIndividualInflation getIndividualInflationFactors()
  {
    return (CylinderShapeIndividualInflation) getClientServerObject("IndividualInflation");
  }

  @Override
  public Collection<Object> getChildren()
  {
    // Only the child belonging to the current mode is listed, so the other factor set is hidden.
    Collection<Object> children = new ArrayList<Object>();
    InflationMode mode = getInflationMode();

    switch (mode)
    {
    // Constant Factor exposes the single resizing factor child.
    case CONSTANT_FACTOR:
      children.add(getConstantInflationFactor());
      break;

    // Individual Factors exposes the separate axial and radial factors.
    case INDIVIDUAL_FACTORS:
      children.add(getIndividualInflationFactors());
      break;
    }

    return children;
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";
    // Journals the child as "<symbol>.getter()", comparing against the stored children by
    // identity.
    if (child == getConstantInflationFactor())
    {
      j += "getConstantInflationFactor()";
    }
    else if (child == getIndividualInflationFactors())
    {
      j += "getIndividualInflationFactors()";
    }
    return j;
  }
}
