/*
 * Tree node for an extract-volume mesh operation that calls updateChildrenNodes whenever the
 * operation's VolumeMode property changes and supplies its own list of context actions.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.actions.SystemAction;

import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.ExtractVolumeOperation;
import star.meshing.actions.EVConvertToManualAction;
import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.MeshOperationSelectOutputPartsAction;
import star.meshing.actions.PrepareOutputPartAction;
import star.meshing.actions.RemoveUnusedOutputPartsAction;
import star.meshing.actions.StartMeshOperationInputPartsRepairAction;

public class ExtractVolumeOperationNode extends OutputPartsMeshOperationNode 
{
  class ChildrenChangedListener implements PropertyChangeListener
  {
    public void propertyChange(final PropertyChangeEvent evt)
    {
      String prop = evt.getPropertyName();

      // Only VolumeMode changes trigger the refresh; all other property events are ignored.
      if (0 == prop.compareTo("VolumeMode"))
        updateChildrenNodes();
    }
  }

  public ExtractVolumeOperationNode(ExtractVolumeOperation op) throws IntrospectionException
  {
    super(op);
    op.addPropertyChangeListener(new ChildrenChangedListener());
    // Runs once at construction so the children match the current mode before any change event
    // arrives.
    updateChildrenNodes();
  }

  @Override
  protected List<SystemAction> getManipulationActions()
  {
    List<SystemAction> acts = new LinkedList<>();
    acts.add(SystemAction.get(ExecuteMeshOperationAction.class));
    acts.add(SystemAction.get(PrepareOutputPartAction.class));
    acts.add(SystemAction.get(MeshOperationSelectOutputPartsAction.class));
    acts.add(SystemAction.get(StartMeshOperationInputPartsRepairAction.class));
    // The null entries split the actions into groups, following the NetBeans convention of null as
    // a separator.
    acts.add(null);
    acts.add(SystemAction.get(SimulationCustomizeAction.class));
    acts.add(null);
    acts.add(SystemAction.get(EVConvertToManualAction.class));
    acts.add(SystemAction.get(RemoveUnusedOutputPartsAction.class));
    
    return acts;
  }
}
