/*
 * Stores the box inflation mode as an enum property and holds four settings objects, one per mode,
 * keyed ConstantFactor, IndividualFactors, ConstantOffset and IndividualOffsets. getChildren reads
 * the current mode and lists only the matching settings object, so changing the mode changes which
 * one is shown. All four objects stay reachable through their getters. journalChild names any of
 * the four by its getter, and the order of 10 is used by the controls comparator.
 */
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
 * Selects how a bounding box is inflated and exposes the settings
 * of the selected inflation mode as its child.
 */
@StarBean(display="Inflation Control", hint="Specifies the box inflation mode")
public class BoxShapeInflationControl extends ClientServerObject
                                      implements OrderableMeshControl
{
  /**
   * Key shared by getInflationMode and setInflationMode.
   */
  private static final String INFLATION_MODE_ENUM_PROPERTY = "InflationMode";

  private static final int ORDER = 10;
  
  public BoxShapeInflationControl(ClientServerObjectKey key)
  {
    super(key);
  }

  public int getOrder()
  {
    return ORDER;
  }

  /**
   * Returns false in every case, so the control never reports itself empty.
   */
  public boolean isEmpty()
  {
    return false;
  }

  /**
   * Values run from 0 to 3 in declaration order, and each mode selects one child in getChildren.
   * For example, CONSTANT_OFFSET, value 2, lists the BoxShapeConstantOffsetInflation.
   */
  public enum InflationMode implements Localizable, SerializableEnum
  {
    @StarField("Constant Factor")
    CONSTANT_FACTOR(0),

    @StarField("Individual Factors")
    INDIVIDUAL_FACTORS(1),

    @StarField("Constant Offset")
    CONSTANT_OFFSET(2),
    
    @StarField("Individual Offsets")
    INDIVIDUAL_OFFSETS(3);

    public int getValue()
    {
      return _value;
    }
  
    public String getPresentationName()
    {
      return _presentationName;
    }
  
    InflationMode(int value) 
    {
      _value = value;
      _presentationName = Localizer.getField(name());
    }

    private final int _value;
    private final String _presentationName;
  }

  @StarBeanProperty(display="Inflation", hint="Specifies the box inflation mode")
  public InflationMode getInflationMode()
  {
    return (InflationMode) getEnum(INFLATION_MODE_ENUM_PROPERTY, InflationMode.class);
  }
  
  public void setInflationMode(InflationMode value)
  {
    set(INFLATION_MODE_ENUM_PROPERTY, value);
  }

  /**
   * The constant factor settings reuse the BoundedShapeConstantFactorInflation class instead of a
   * box-specific one, and they are stored under the ConstantFactor key.
   */
  public BoundedShapeConstantFactorInflation getConstantInflationFactor()
  {
    return (BoundedShapeConstantFactorInflation) getClientServerObject("ConstantFactor");
  }

  public BoxShapeIndividualFactorsInflation getIndividualInflationFactors()
  {
    return (BoxShapeIndividualFactorsInflation) getClientServerObject("IndividualFactors");
  }

  public BoxShapeConstantOffsetInflation getConstantInflationOffset()
  {
    return (BoxShapeConstantOffsetInflation) getClientServerObject("ConstantOffset");
  }

  public BoxShapeIndividualOffsetsInflation getIndividualInflationOffsets()
  {
    return (BoxShapeIndividualOffsetsInflation) getClientServerObject("IndividualOffsets");
  }

  @Override
  public Collection<Object> getChildren()
  {
    Collection<Object> children = new ArrayList<>();
    
    InflationMode mode = getInflationMode();
    // Switching on a null enum throws NullPointerException, so the InflationMode property must
    // hold a value before children are listed.
    switch (mode) {
      case CONSTANT_FACTOR:
        children.add(getConstantInflationFactor());
        break;
      case INDIVIDUAL_FACTORS:
        children.add(getIndividualInflationFactors());
        break;
      case CONSTANT_OFFSET:
        children.add(getConstantInflationOffset());
        break;
      case INDIVIDUAL_OFFSETS:
        children.add(getIndividualInflationOffsets());
        break;
    }
    // Holds exactly one entry for each of the four modes.
    return children;
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";

    // All four children are checked whatever the current mode, so a child that getChildren hides
    // still journals to its own getter.
    if (child == getConstantInflationFactor()) {
      j += "getConstantInflationFactor()";
    } else if (child == getIndividualInflationFactors()) {
      j += "getIndividualInflationFactors()";
    } else if (child == getConstantInflationOffset()) {
      j += "getConstantInflationOffset()";
    } else if (child == getIndividualInflationOffsets()) {
      j += "getIndividualInflationOffsets()";
    }
    return j;
  }
}
