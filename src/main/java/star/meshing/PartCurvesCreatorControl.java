/*
 * Holds the settings for one part-curve creation control: the part surfaces it applies to, which
 * edge kinds to mark (sharp, free, non-manifold, perimeters), the sharp angle threshold, and flags
 * for enabling, fixing errors, keeping existing curves and deleting empty ones. Boolean, integer
 * and enum settings are read and written as named properties on the underlying client-server
 * object. Part surfaces, output curves and the sharp angle are named child objects, exposed
 * through selector or bounded inputs that are rebuilt on each getter call. The integer index is
 * what the owning manager uses to order its controls.
 */
package star.meshing;

import star.annotation.Internal;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.NamedObject;
import star.base.neo.ScalarRange;
import star.base.neo.SerializableEnum;
import star.common.BoundedScalarInput;
import star.common.BoundedScalarInputEditor;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryObjectGroup;
import star.common.ManagerWithFilterModel;
import star.common.ScalarPhysicalQuantity;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

/**
 * A control to create part curves, specifying a set of criteria for marking edges of a Part Surface.
 *
 * Features of an edge that can be marked are Free, Sharp and Non-Man edges.
 */
@StarBean(display = "Part Curves Control", hint = "A control to create part curves using specified options.")
public class PartCurvesCreatorControl extends NamedObject
{
  public PartCurvesCreatorControl(ClientServerObjectKey key)
  {
    super(key);
  }

  public PartCurvesCreatorControl(ClientServerObjectKey key,
                                  MarkPartCurveOptions controlOptions)
  {
    super(key);
  }

  public PartCurvesCreatorControlsManager getManager()
  {
    // The parent must be a PartCurvesCreatorControlsManager; any other parent makes this cast
    // throw a ClassCastException.
    return (PartCurvesCreatorControlsManager) getParent();
  }

  public GeometryObjectGroup getGeometryObjects()
  {
    // The part surfaces are a child object stored under "GeometryObjects"; journalChild matches
    // this same instance by reference.
    return (GeometryObjectGroup) getClientServerObject("GeometryObjects");
  }

  public void setGeometryObjectsInput(DynamicQuerySelectorInput tsi)
  {
    // Writes the selection held in the input back into the child group; this is the setter paired
    // with getGeometryObjectsInput.
    tsi.applyTo(getGeometryObjects());
  }

  @StarBeanProperty(display = "Part Surfaces",
                    hint = "Part surfaces on which this control will be applied.")
  public DynamicQuerySelectorInput getGeometryObjectsInput()
  {
    // Each call wraps the live group in a new input, so edits reach the model only when passed
    // back through setGeometryObjectsInput.
    return new DynamicQuerySelectorInput((ManagerWithFilterModel) getGeometryObjects());
  }

  public GeometryObjectGroup getOutputPartCurves()
  {
    return (GeometryObjectGroup) getClientServerObject("OutputPartCurves");
  }
  
  @StarBeanProperty(display = "Part Curves Created",
 	      hint = "Part curves created by this control.",
 	      readOnly = true)
  public ObjectSelectorInput getOutputPartCurvesInput()
  {
  	// The property is read-only and has no setter, so the curve selection can be viewed through
  	// this input but not changed by the editor.
  	return new ObjectSelectorInput((ManagerWithFilterModel) getOutputPartCurves());
  }

  @StarBeanProperty(editor = EnableDisableEditor.class,
                    display = "Mark Sharp Edges",
                    hint = "Enable this control to create part curves for sharp edges.")
  public boolean getMarkSharpEdges()
  {
    return getBoolean("MarkSharpEdges");
  }

  public void setMarkSharpEdges(boolean value)
  {
    set("MarkSharpEdges", value);
  }

  public ScalarPhysicalQuantity getSharpAngle()
  {
    return (ScalarPhysicalQuantity) getClientServerObject("SharpAngle");
  }

  @StarBeanProperty(editor = BoundedScalarInputEditor.class,
                    display = "Sharp Angle",
                    hint = "Edges whose internal angle between connected faces is less than specified angle are marked as sharp edges.")
  public BoundedScalarInput getSharpAngleInput()
  {
    // The 0 to 180 range is converted into the units currently set on the sharp angle quantity, so
    // the editor's bounds match the units the value is shown in.
    return new BoundedScalarInput(new ScalarRange(0.0, 180.0, false, false).convertOutput(getSharpAngle().getUnits()), getSharpAngle());
  }

  public void setSharpAngleInput(BoundedScalarInput bsi)
  {
    // The whole bounded input is handed to the quantity, which takes its value from it.
    getSharpAngle().setInput(bsi);
  }

  @StarBeanProperty(editor = EnableDisableEditor.class,
                    display = "Mark Free Edges",
                    hint = "Enable this control to create part curves for free edges.")
  public boolean getMarkFreeEdges()
  {
    return getBoolean("MarkFreeEdges");
  }

  public void setMarkFreeEdges(boolean value)
  {
    set("MarkFreeEdges", value);
  }

  @StarBeanProperty(editor = EnableDisableEditor.class,
                    display = "Mark Non-Manifold Edges",
                    hint = "Enable this control to create part curves for non-manifold edges.")
  public boolean getMarkNonManifoldEdges()
  {
    return getBoolean("MarkNonManifoldEdges");
  }

  public void setMarkNonManifoldEdges(boolean value)
  {
    set("MarkNonManifoldEdges", value);
  }

  /**
   * Each constant carries a fixed integer returned by getValue, running from 0 for NONE to 3 for
   * CAD face perimeters, so reordering the constants does not change that integer.
   */
  public enum MarkPerimetersOption implements Localizable, SerializableEnum
  {
    @StarField("None")
    NONE(0),
    @StarField("Part Surfaces")
    PARTSURFACE_PERIMETERS(1),
    @StarField("Boundaries")
    BOUNDARY_PERIMETERS(2),
    @StarField("CAD Faces")
    PATCH_PERIMETERS(3);

    private final int value;
    private final String presentationName;

    private MarkPerimetersOption(int value)
    {
      this.value = value;
      // The display name is looked up once per constant, using its Java name, when the enum class
      // is first initialised.
      this.presentationName = Localizer.getField(name());
    }

    public int getValue()
    {
      return value;
    }

    public String getPresentationName()
    {
      return presentationName;
    }
  }

  @StarBeanProperty(display = "Mark Perimeters",
                    hint = "Specify criteria for marking perimeters")
  public MarkPerimetersOption getMarkPerimeterEdges()
  {
    // The stored value is read back as a MarkPerimetersOption constant, so the setter and getter
    // must agree on the enum type.
    return (MarkPerimetersOption) getEnum("MarkPerimeterEdges", MarkPerimetersOption.class);
  }

  public void setMarkPerimeterEdges(MarkPerimetersOption markPerimeterEdges)
  {
    set("MarkPerimeterEdges", markPerimeterEdges);
  }

  @StarBeanProperty(editor = EnableDisableEditor.class,
                    display = "Automatically Fix Errors",
                    hint = "Enable this control to fix edges marked incorrectly due to tessellation errors.")
  public boolean getAutoFixErrors()
  {
    return getBoolean("AutoFixErrors");
  }

  public void setAutoFixErrors(boolean value)
  {
    set("AutoFixErrors", value);
  }

  @StarBeanProperty(editor = EnableDisableEditor.class,
                    display = "Enable",
                    hint = "Enable this control to create part curves with specified properties",
                    expert = true)
  public boolean getEnable()
  {
    return getBoolean("Enable");
  }

  public void setEnable(boolean value)
  {
    set("Enable", value);
  }

  @StarBeanProperty(display = "Index",
                    hint = "Index", hidden = true,
                    expert = true)
  public int getIndex()
  {
    // Hidden from the user, but the manager's ControlOrderComparator sorts sibling controls by
    // this value.
    return getInt("Index");
  }

  @Internal
  public void setIndex(int value)
  {
    set("Index", value);
  }

  @StarBeanProperty(editor = EnableDisableEditor.class,
                    display = "Maintain Existing",
                    hint = "Enable this control to keep existing part curve assignment, only edges that are not already assigned to a part curve are marked.",
                    expert = true)
  public boolean getMaintainExisting()
  {
    return getBoolean("MaintainExisting");
  }

  public void setMaintainExisting(boolean value)
  {
    set("MaintainExisting", value);
  }

  @StarBeanProperty(editor = EnableDisableEditor.class,
                    display = "Delete Empty",
                    hint = "Enable this control to delete empty part curves that were created by this operation",
                    expert = true)
  public boolean getDeleteEmpty()
  {
    return getBoolean("DeleteEmpty");
  }

  public void setDeleteEmpty(boolean value)
  {
    set("DeleteEmpty", value);
  }

  public String journalChild(ClientServerObject child)
  {
    String j = this.asJournalSymbol() + ".";
    // Children are matched by object identity, so only the exact instances returned by the getters
    // get the short accessor form.
    if (child == getGeometryObjects())
      j = j + "getGeometryObjects()";
    else {
      if (child == getSharpAngle())
        j = j + "getSharpAngle()";
      else {
        // For any other child the superclass's full result replaces the prefix built above,
        // instead of being appended to it.
        j = super.journalChild(child);
      }
    }
    return j;
  }
}
