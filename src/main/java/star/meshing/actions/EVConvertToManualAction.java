/*
 * Converts extract volume operations to manual mode. Enabling needs exactly one selected
 * ExtractVolumeOperation that is not dirty, whose volume mode selection is not 3 and whose
 * automatic mode selection is not 0. performAction puts the selected operations into a set, which
 * drops duplicates, and runs a simulation-locked operation that calls convertToManualMode on each
 * of them.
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
import star.meshing.ExtractVolumeOperation;

@StarAction(display = "Convert to Manual Mode")
public class EVConvertToManualAction extends ActiveSimulationAction
{

  public void setEnabled(boolean value)
  {
    if (!value)
    {
      super.setEnabled(value);
    }
    else
    {
      // Get number of operations found.
      Collection<ExtractVolumeOperation> operations = lookupObjects(ExtractVolumeOperation.class);
      // Both an empty selection and a selection of several operations disable the action, so the
      // loop below checks exactly one operation.
      if (operations.size() != 1)
      {
        super.setEnabled(false);
        return;
      }

      // Disable for dirty operations and for volume mode 3 or automatic mode 0.
      for (ExtractVolumeOperation evo : operations)
      {
        // Any one of the three conditions is enough to disable; for example, a clean operation
        // whose volume mode selection is 3 is still rejected.
        if (evo.isDirty() || evo.getVolumeModeOption().getSelected() == 3
            || evo.getAutomaticMode().getAutomaticModeOption()
                .getSelected() == 0)
        {
          super.setEnabled(false);
          return;
        }
      }

      // Enable if eligible for conversion.
      super.setEnabled(true);
    }
  }

  public void performAction()
  {

    // Insert all nodes into Set
    Set<ExtractVolumeOperation> op_set = new HashSet<ExtractVolumeOperation>();
    // Each selected operation enters the set once, however often the lookup returns it.
    for (ExtractVolumeOperation mo : lookupObjects(ExtractVolumeOperation.class))
      op_set.add(mo);

    // Do requested operation.
    new EVConvertToManualOperation(op_set, getSimulationProcessObject()).execute();
  }

  @StarOperation(title = "Convert Extract Volume to Manual Mode")
  public class EVConvertToManualOperation extends SimulationLockOperation
  {

    /**
     * Holds a list copy of the given collection; with a HashSet as input the conversion order
     * follows the set's iteration and is not fixed.
     */
    List<? extends ExtractVolumeOperation> _opList;

    public EVConvertToManualOperation(Collection<? extends ExtractVolumeOperation> evoList, SimulationProcessObject spo)
    {
      super(spo);
      _opList = new ArrayList<ExtractVolumeOperation>(evoList);

    }

    protected void performAction()
    {
      for (ExtractVolumeOperation evo : _opList)
      {
        evo.convertToManualMode();
      }
    }
  }
}
