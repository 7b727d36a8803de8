package star.meshing;

import java.util.Collection;

import star.annotation.Internal;
import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryObjectGroup;
import star.common.ManagerWithFilterModel;
import star.coremodule.objectselector.ModelDescriptor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 *  A mesh operation of type "subtract", which subtracts input parts from
 *  a single target part.
 */
@StarBean(display = "Subtract Parts Operation",
          hint = "An operation to subtract two or more parts")
public class SubtractPartsOperation extends BooleanPartsOperation {
   /**
    * Construct a new subtract parts operation.
    *
    * @param key the object key.
    */
   public SubtractPartsOperation(ClientServerObjectKey key) {
      super(key);
   }


   /**
    *  Returns the geometry parts to be included in this boolean operation.
    *
    *  @return A list of parts
    */
   @Override
   public GeometryObjectGroup getInputGeometryObjects() {
      return super.getInputGeometryObjects();
   }


   /**
    *  Returns the geometry parts to be included in this boolean operation.
    *
    *  @return A {@link DynamicQuerySelectorInput} of parts.
    */
   @Override
   @StarBeanProperty(index = 1, display = "Input Parts", hint = "Input parts for the operation")
   public DynamicQuerySelectorInput getInputGeometryObjectsInput() {
      return super.getInputGeometryObjectsInput();
   }


   @Override
   public MeshPart getTargetPart() {
      return super.getTargetPart();
   }


   @Override
   public void setTargetPart(MeshPart targetPart) {
      super.setTargetPart(targetPart);
   }


   /**
    * Returns the target part for the subtract operation
    *
    * @return A {@link DynamicQuerySelectorInput} of type {@link MeshPart} for
    *         this operation.
    */
   @StarBeanProperty(index = 2, display = "Target Part", hint = "Target part for boolean subtraction")
   public DynamicQuerySelectorInput getTargetPartManagerInput() {
      // Single selection, because the subtraction has one target. The cast needs the target part
      // manager to be a ManagerWithFilterModel.
      return DynamicQuerySelectorInput.builder((ManagerWithFilterModel) getTargetPartManager(),
            ModelDescriptor.SelectionType.Single).build();
   }


   /**
    *  Sets the target part to the specified {@link DynamicQuerySelectorInput}
    *  of type {@link MeshPart}.
    *
    *  @param input The new {@link DynamicQuerySelectorInput}for this operation
    */
   public void setTargetPartManagerInput(DynamicQuerySelectorInput input) {
      // The input is applied to the manager, not passed to setTargetPart.
      input.applyTo(getTargetPartManager());
   }


   /**
    *  To set target part from journals
    *
    *  @param targetPartList A list of parts chosen as target part
    */
   public void setTargetPart(Collection<MeshPart> targetPartList) {
      // Only the first element is used, in the collection's iteration order. An empty collection
      // clears the target by passing null.
      MeshPart targetPart = null;

      if (!targetPartList.isEmpty()) {
         targetPart = targetPartList.iterator().next();
      }

      setTargetPart(targetPart);
   }


   /**
    * Determines whether execution is enabled.
    *
    * @param editingDirectedMesh whether the meshing mode is directed meshing
    * @return true if execution is enabled
    */
   @Override
   @Internal
   public boolean isExecuteEnabled(boolean editingDirectedMesh) {
      // Execution also needs a target part, so a cleared target disables it.
      return super.isExecuteEnabled(editingDirectedMesh) && getTargetPart() != null;
   }

}
