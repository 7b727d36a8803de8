/*
 * Runs preExecute on mesh operations taken from the selection, either selected directly or reached
 * through the operation of each selected MeshOperationPart. setEnabled makes the action available
 * only when every such operation creates output parts and is dirty. performAction gathers the same
 * operations into a set so each runs once, then calls preExecute on each inside a
 * simulation-locked operation.
 */
package star.meshing.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarOperation;
import star.meshing.MeshOperation;
import star.meshing.MeshOperationPart;

/**
 * The following Actions are defined by this file:
 * @see PrepareOutputPartAction
 *
 */
@StarAction(display="Pre-Execute")
public class PrepareOutputPartAction extends ActiveSimulationAction{

  @Override
  public void setEnabled(boolean value){
    if(!value)
      super.setEnabled(value);
    else{
      super.setEnabled(value);
      Collection<MeshOperationPart> outputParts = lookupObjects(MeshOperationPart.class);
      Collection<MeshOperation> operations = lookupObjects(MeshOperation.class);
      if(!(outputParts.isEmpty())){
        for(MeshOperationPart mop : outputParts){
          if(mop.getOperation() != null){
            operations.add(mop.getOperation());
          }
        }
      }
      // The action stays enabled only if at least one operation is found and each one both creates
      // output parts and is dirty; the first operation failing either test disables it and stops
      // the scan.
      if(operations.isEmpty())
        super.setEnabled(false);
      else{
        for(MeshOperation op: operations){
          if (!(op.createsOutputParts() && op.isDirty())){
          super.setEnabled(false);
          return;
          }
        }
      }
    }
  }
  public void performAction(){

    // The HashSet drops duplicates, so an operation selected directly and also reached through one
    // of its output parts is pre-executed once.
    Set<MeshOperation> op_set = new HashSet<>();
    Collection<MeshOperation> op_c = lookupObjects(MeshOperation.class);
    for(MeshOperation mo : op_c)
      op_set.add(mo);

    Collection<MeshOperationPart> op_cp = lookupObjects(MeshOperationPart.class);
    for(MeshOperationPart mop : op_cp)
      if(mop.getOperation() != null)
        op_set.add(mop.getOperation());

    new PrepareOutputPartsOperation(op_set, getSimulationProcessObject()).execute();
  }

  @StarOperation(title="Pre-Execute")
  public class PrepareOutputPartsOperation extends SimulationLockOperation{

    List<? extends MeshOperation> op_list;

    public PrepareOutputPartsOperation(Collection<? extends MeshOperation> mo_list, SimulationProcessObject spo){
      super(spo);
      op_list = new ArrayList<>(mo_list);
    }

    protected void performAction(){
      for(MeshOperation mo : op_list){
        mo.preExecute();
      }
    }
  }
}
