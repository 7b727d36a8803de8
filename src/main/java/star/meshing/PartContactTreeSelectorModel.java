package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import star.common.CompositePart;
import star.common.CompositePartManager;
import star.common.GeometryPart;
import star.common.GeometryPartManager;
import star.common.PartContact;
import star.common.PartContactGroup;
import star.common.Simulation;
import star.coremodule.ui.treeselector.ClientServerObjectTreeSelectorModel;

public class PartContactTreeSelectorModel extends ClientServerObjectTreeSelectorModel {

  /**
   * Creates a model rooted at the simulation's geometry part manager
   */
  public PartContactTreeSelectorModel(Simulation sim) {
    // The tree root is the simulation's geometry part manager; getParent returns null for it.
    super(sim.getGeometryPartManager());
  }

  /**
   * Overloaded to add handling of part contacts
   * @param parent
   * @return the selected children
   */
  @Override
  public List<? extends Object> getChildrenImpl(Object parent) {
    // Branches are tested in order, so an object that matches several types takes the first
    // matching branch.
    if (GeometryPartManager.class.isInstance(parent)) {
      // Copied into a new list so callers do not hold the manager's own collection.
      return new ArrayList<Object>(((GeometryPartManager) GeometryPartManager.class.cast(parent)).getParts());
    } else if (CompositePart.class.isInstance(parent)) {
      return new ArrayList<Object>(((CompositePart) CompositePart.class.cast(parent)).getChildParts().getParts());
    } else if (MeshPart.class.isInstance(parent)) {
      // Each part contact appears as a PCproxy leaf tied to this mesh part.
      return PartContactTreeSelectorModel.makePCproxyList((MeshPart) MeshPart.class.cast(parent));
    } else if (PartContactGroup.PCproxy.class.isInstance(parent)) {
      // Contact proxies are always leaves.
      return Collections.emptyList();
    } else {
      return super.getChildrenImpl(parent);
    }
  }

  /**
   * Overloaded to add handling of part contacts
   * @param obj
   * @return 'true' if the object is handled, 'false' if not
   */
  @Override
  public boolean handlesObject(Object obj) {
    return super.handlesObject(obj) || GeometryPartManager.class.isInstance(obj) || GeometryPart.class.isInstance(obj) || PartContactGroup.PCproxy.class.isInstance(obj);
  }

  /**
   * Overloaded to add handling of part contacts
   * @param obj
   * @return the name of the object
   */
  @Override
  public String getName(Object obj) {
    if (PartContactGroup.PCproxy.class.isInstance(obj)) {
      return ((PartContactGroup.PCproxy) PartContactGroup.PCproxy.class.cast(obj)).toString();
    } else {
      return super.getName(obj);
    }
  }

  /**
   * Adds display handling of part contacts
   * @param obj
   * @return the display name
   */
  public String getDisplayName(Object obj) {
    if (PartContactGroup.PCproxy.class.isInstance(obj)) {
      return ((PartContactGroup.PCproxy) PartContactGroup.PCproxy.class.cast(obj)).toString();
    } else {
      return super.getName(obj);
    }
  }

  /**
   * Overloaded to add handling of part contacts
   * @param obj
   * @return true if allows children, false otherwise
   */
  @Override
  public boolean getAllowsChildren(Object obj) {
    // Every geometry part can be expanded, even one with no children or contacts.
    if (GeometryPartManager.class.isInstance(obj) || GeometryPart.class.isInstance(obj)) {
      return true;
    } else if (PartContactGroup.PCproxy.class.isInstance(obj)) {
      return false;
    } else {
      return super.getAllowsChildren(obj);
    }
  }

  /**
   * A part inside a composite reports the composite part as its parent, skipping its
   * CompositePartManager; this matches getChildrenImpl, which lists a composite's child parts
   * directly.
   */
  public Object getParent(Object obj) {
    if (GeometryPartManager.class.isInstance(obj)) {
      return null;
    } else if (GeometryPart.class.isInstance(obj) && ((GeometryPart) obj).getParent() instanceof CompositePartManager) {
      return ((CompositePartManager) ((GeometryPart) obj).getParent()).getParentPart();
    } else if (PartContactGroup.PCproxy.class.isInstance(obj)) {
      return ((PartContactGroup.PCproxy) PartContactGroup.PCproxy.class.cast(obj)).getParent();
    } else {
      // Delegates to getParentImpl rather than getParent for every other object type.
      return super.getParentImpl(obj);
    }
  }

  /**
   * Returns a list of PCproxies for the given mesh part
   * @param prt
   * @return list of PCproxies
   */
  public static List<PartContactGroup.PCproxy> makePCproxyList(MeshPart prt) {
    // One proxy per contact in the part's contact group; an empty group gives an empty list.
    Collection<PartContact> pcs = prt.getPartContactGroup().getObjects();
    ArrayList<PartContactGroup.PCproxy> result = new ArrayList<PartContactGroup.PCproxy>(pcs.size());
    for (PartContact pc : pcs) {
      result.add(new PartContactGroup.PCproxy(pc, prt));
    }
    return result;
  }
}
