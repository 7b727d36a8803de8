/*
 * Asks the user for a name, creates an empty part point under the part point manager, then selects
 * the new point in the simulation tree. The action is enabled only when exactly one
 * PartPointManager is in the lookup. performAction collects the name and runs
 * CreatePartPointOperation, which creates the point in its performAction and selects it in finish.
 */
package star.meshing.actions;

import org.openide.DialogDisplayer;
import org.openide.ErrorManager;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;

import star.common.PartPoint;
import star.common.PartPointManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.SimulationView;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;

/**
 * A class allowing one to create a new part point
 */

@StarAction(display="New Part Point...")
public class CreatePartPointAction extends ActiveSimulationAction {

    @Override
    public void setEnabled(boolean value) {
      if(!value) {
        super.setEnabled(value);
      } else {
        // Exactly one manager is required, since performAction asks the lookup for a single one.
        super.setEnabled(lookupObjects(PartPointManager.class).size() == 1);
      }
    }
    /** Name of Point prompt */
    @StarField ("Part Point Name:")
    static private final String POINT_NAME = Localizer.getField("POINT_NAME");

    /** Name of Point dialog*/
    @StarField ("Create New Part Point")
    static private final String CREATE_POINT = Localizer.getField("CREATE_POINT");

    /** Default name of Point */
    @StarField ("Part Point")
    static private final String DEFAULT_NAME = Localizer.getField("DEFAULT_NAME");

    /**
     * Perform the action
     */
    @Override
    public void performAction() {
      NotifyDescriptor.InputLine dlg = new NotifyDescriptor.InputLine(
        POINT_NAME,
        CREATE_POINT
      );
      // Prefilled with the default name, which also replaces an empty entry.
      dlg.setInputText(DEFAULT_NAME);

      if (NotifyDescriptor.OK_OPTION.equals(DialogDisplayer.getDefault().notify(dlg))) {
        try {
            String name = dlg.getInputText();
            // Only an empty field falls back to the default; a name made only of spaces is kept as
            // typed.
            if(name.equals("")) name = DEFAULT_NAME;
            PartPointManager mgr = (PartPointManager) lookupObject(PartPointManager.class);
            new CreatePartPointOperation(getSimulationProcessObject(), mgr, name).execute();
        }
        catch(IllegalArgumentException e) {
          ErrorManager em = ErrorManager.getDefault();
          em.notify(e);
        }
      }
    }

    /**
     * The part point creation operation.
     */

    @StarOperation(title="Create New Part Point")
    private class CreatePartPointOperation extends SimulationLockOperation {

      /**
       * Holds the name and manager for the locked creation and keeps the new point for finish.
       */
      String _name = null;
      PartPoint _newPoint = null;
      PartPointManager _mgr = null;

      public CreatePartPointOperation(SimulationProcessObject simObj, PartPointManager mgr, String pointName) {
        super(simObj);
        _mgr = mgr;
        _name = pointName;
      }

      @Override
      protected void performAction() {
         // The result is stored so finish can find the point's tree node.
         _newPoint = _mgr.createEmptyPartPoint(_name);
      }

      @Override
      protected void finish() {
        // Base finish runs first, then the new point's node is looked up, selected and expanded in
        // the simulation view.
        super.finish();

        SimulationView view = getSimulationProcessObject().getSimulationProcessNode().getSimulationView();
        Node n = view.lookupNode(_newPoint);
        view.selectAndExpandNode(n);
      }
  }

}
