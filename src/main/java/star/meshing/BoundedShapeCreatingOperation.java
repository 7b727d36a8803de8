/*
 * Defines the mesh operation that builds a bounding part. It stores the chosen output shape as an
 * enum property and keeps a coordinate system reference. It owns a BoundedShapeControlsManager
 * that carries its controls. getChildren exposes only that manager, and journalChild names the
 * manager by its getter while passing other children to the parent class.
 */
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.CoordinateSystem;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * Creates a part that bounds one or more parts.
 */
@StarBean(display="Bounded Shape Operation", hint="An operation to create a part that " +
          "bounds one or more parts.")
public class BoundedShapeCreatingOperation extends OutputPartsMeshOperation
{
  /**
   * Property key shared by the coordinate system getter and setter.
   */
  public static final String KEY_COORDINATE_SYSTEM = "CoordinateSystem";

  /**
   * Property key shared by getOutputPartType and setOutputPartType.
   */
  public static final String OUTPUT_MODE_ENUM_PROPERTY = "OutputPartType";

  public BoundedShapeCreatingOperation(ClientServerObjectKey key)
  {
    super(key);
  }
  
  /**
   * Returns false in every case, so the operation never reports itself empty.
   */
  public boolean isEmpty()
  {
    return false;
  }

  /**
   * Each constant carries an integer value, returned by getValue, running from 0 for BLOCK to 3
   * for SHAPE_ALIGNED_BOX. Each also carries a presentation name, looked up from the constant's
   * name when it is constructed.
   */
  public enum OutputPartType implements Localizable, SerializableEnum
  {
    @StarField("Axis Aligned Box")
    BLOCK(0),

    @StarField("Sphere")
    SPHERE(1),

    @StarField("Cylinder")
    CYLINDER(2),

    @StarField("Shape Aligned Box")
    SHAPE_ALIGNED_BOX(3);

    public int getValue()
    {
      return _value;
    }
  
    public String getPresentationName()
    {
      return _presentationName;
    }
  
    OutputPartType(int value) 
    {
      _value = value;
      _presentationName = Localizer.getField(name());
    }

    private final int _value;
    private final String _presentationName;
  }

  public BoundedShapeControlsManager getBoundedShapeValuesManager() {
    return (BoundedShapeControlsManager) getClientServerObject("BoundedShapeValuesManager");
  }

  @StarBeanProperty(display="Output Part Type", 
                    hint="Specifies the type of Part to be created", index=4)
  public OutputPartType getOutputPartType()
  {
    // Reads through the same key the setter writes, then casts the generic enum lookup back to
    // OutputPartType.
    return (OutputPartType) getEnum(OUTPUT_MODE_ENUM_PROPERTY, 
                                    OutputPartType.class);
  }

  public void setOutputPartType(OutputPartType value)
  {
    set(OUTPUT_MODE_ENUM_PROPERTY, value);
  }

  @StarBeanProperty(display="Coordinate System", hint="Coordinate system for extrusion", 
                    index=5)
  public CoordinateSystem getCoordinateSystem()
  {
    return (CoordinateSystem) getClientServerObject(KEY_COORDINATE_SYSTEM);
  }

  public void setCoordinateSystem(CoordinateSystem value)
  {
    set(KEY_COORDINATE_SYSTEM, value);
  }

  @Override
  public Collection<Object> getChildren()
  {
    // Builds a fresh one-element list holding only the controls manager, so no children of the
    // parent class are listed here.
    List<Object> keys = new ArrayList<>();
    keys.add(getBoundedShapeValuesManager());
    return keys;
  }

  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";

    if (child == getBoundedShapeValuesManager()) {
      j += "getBoundedShapeValuesManager()";
    } else {
      // Replaces the prefix built above instead of appending to it, because the parent class
      // returns its own full string for children it knows.
      j = super.journalChild(child);
    }
    return j;
  }
}
