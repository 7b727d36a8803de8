/*
 * Transform control that takes its transformation from a motion group child. The motion group is
 * edited through a single-selection query selector input. The coordinate system and origin come
 * from child objects and are hidden in the property sheet. Journal paths name the motion group and
 * hand every other child to the superclass.
 */
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.CoordinateInput;
import star.common.CoordinateInputEditor;
import star.common.CoordinateSystem;
import star.common.DynamicQuerySelectorInput;
import star.common.ManagerWithFilterModel;
import star.common.MotionGroup;
import star.coremodule.objectselector.ModelDescriptor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Provides a link between a motion and the mesh transform
 */
@StarBean(display = "Motion", hint = "Motion Control")
public class MotionControl extends TransformControl {

  public MotionControl(ClientServerObjectKey key) {
    super(key);
  }

  public MotionGroup getMotionGroup() {
    return (MotionGroup) getClientServerObject("MotionGroup");
  }

  @StarBeanProperty(display = "Motion", hint = "Specifies the motion by which parts will be transformed")
  public DynamicQuerySelectorInput getMotionGroupInput() {
    // A fresh selector input is built on each call from the current motion group. The cast assumes
    // the MotionGroup child is a ManagerWithFilterModel.
    return DynamicQuerySelectorInput.builder((ManagerWithFilterModel)getMotionGroup(), ModelDescriptor.SelectionType.Single).build();
  }

  public void setMotionGroupInput(DynamicQuerySelectorInput i){
    // The chosen selection is written into the existing motion group child; the child object
    // itself is not replaced.
    i.applyTo(getMotionGroup());
  }

  @Override
  @StarBeanProperty(display = "Coordinate System", hidden = true, hint = "Coordinate system for transformation")
  public CoordinateSystem getCoordinateSystem() {
    return (CoordinateSystem) getClientServerObject("CoordinateSystem");
  }

  @Override
  @StarBeanProperty(display = "Origin", hint = "Transform Origin", hidden = true, editor = CoordinateInputEditor.class)
  public CoordinateInput getOriginInput() {
    return getOrigin().getInput();
  }
  
  @Override
  public String journalChild(ClientServerObject child) {
    String j = asJournalSymbol() + ".";
    // Only the motion group gets a path here; for any other child the whole string is replaced by
    // the superclass journal path.
    if (child == getMotionGroup()) j += "getMotionGroup()";
    else j = super.journalChild(child);
    return j;
  }

}
