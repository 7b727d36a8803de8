/*
 * A field function whose settings are kept as server-side properties: a group of parts, a
 * description source and a flag that limits comparison to the same parts. The parts group is
 * offered to the UI through an object selector input built from the group, and selections are
 * written back to the group. isBoundToRepresentation defers to the base class only for
 * finite-volume and solution bindings; every other non-null representation counts as bound.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.GeometryObjectGroup;
import star.common.ManagerWithFilterModel;
import star.common.Representation;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * The deviation distance field function provides the distance from an original surface geometry to another surface.
 */
@StarBean(display = "Deviation Distance", hint = "Deviation Distance")
public class PartSurfaceDeviationDistanceFieldFunction extends PartSurfaceFieldFunction
{
  private static final String DESCRIPTION = "Description";
  private static final String PARTS = "Parts";
  private static final String SOLUTION_REPRESENTATION = "SolutionRepresentation";
  private static final String FV_REPRESENTATION = "FvRepresentation";

  public PartSurfaceDeviationDistanceFieldFunction(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Methods which gets the Parts in which the
   * deviation will be computed on this field.
   *
   * @return A GeometryObjectGroup which contains the selected Parts.
   */
  public GeometryObjectGroup getParts()
  {
    return ((GeometryObjectGroup) getClientServerObject("Parts"));
  }

  public MeshPartDescriptionSource getDescription()
  {
    return (MeshPartDescriptionSource) getClientServerObject(DESCRIPTION);
  }

  public void setDescription(MeshPartDescriptionSource description)
  {
    set(DESCRIPTION, description);
  }

  @StarBeanProperty(display = "Parts", hint = "Selected Parts", booleanValues = {@StarBeanProperty.BooleanValue(key = "AllowGrouping", value = false)})
  public ObjectSelectorInput getPartsInput()
  {
    // The selector needs a ManagerWithFilterModel, so the parts group must be one or the cast
    // fails.
    return new ObjectSelectorInput((ManagerWithFilterModel) getParts());
  }

  public void setPartsInput(ObjectSelectorInput v)
  {
    getParts().setObjects(v.getSelected(), true);
  }

  @StarBeanProperty(index = 1,
          display = "Only Compare Same Parts",
          hint = "Only compare geometry associated to the same part either in a different description or through an inherited part.",
          booleanValues = {@StarBeanProperty.BooleanValue(key = "AllowGrouping", value = false)})
  public boolean getCompareOnlySameParts()
  {
    return getBoolean("CompareOnlySameParts");
  }
  
  public void setCompareOnlySameParts(boolean val) {
    set("CompareOnlySameParts", val);
  }
  
  @Override
  public String journalChild(ClientServerObject child)
  {
    String j = asJournalSymbol() + ".";
    // The parts group is journaled as a getParts() call on this function so it can be looked up
    // again on replay.
    if (child == getParts()) {
      j += "getParts()";
    } else {
      j = super.journalChild(child);
    }
    return j;
  }

  @Override
  public boolean isBoundToRepresentation(Representation rep)
  {
    // A null representation is never bound.
    if (rep == null) {
      return false;
    }

    // Only the "FvRepresentation" and "SolutionRepresentation" binding types get the base-class
    // check. For example, a PartRepresentation has binding type "MeshPartDescription", so the else
    // branch makes it count as bound.
    if ((0 == rep.getBindingType().compareTo(FV_REPRESENTATION)) ||
	(0 == rep.getBindingType().compareTo(SOLUTION_REPRESENTATION))) {
      return super.isBoundToRepresentation(rep);
    } else {
      return true;
    }
  }
}
