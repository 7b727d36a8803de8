/*
 * Asks the user for a name, creates an empty part curve under the part curve manager, then selects
 * the new curve in the simulation tree. The action is enabled only when exactly one
 * PartCurveManager is in the lookup. performAction collects the name and runs
 * CreatePartCurveOperation, which creates the curve in its performAction and selects it in finish.
 */
package star.meshing.actions;

import org.openide.DialogDisplayer;
import org.openide.ErrorManager;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;

import star.common.PartCurve;
import star.common.PartCurveManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.SimulationView;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;

/**
 * A class allowing one to create a new part curve
 */

@StarAction(display="New Part Curve...")
public class CreatePartCurveAction extends ActiveSimulationAction {

    @Override
    public void setEnabled(boolean value) {
      if(!value) {
        super.setEnabled(value);
      } else {
        // Exactly one manager is required, since performAction asks the lookup for a single one.
        super.setEnabled(lookupObjects(PartCurveManager.class).size() == 1);
      }
    }
    /** Name of curve prompt */
    @StarField ("Part Curve Name:")
    static private final String CURVE_NAME = Localizer.getField("CURVE_NAME");

    /** Name of curve dialog*/
    @StarField ("Create New Part Curve")
    static private final String CREATE_CURVE = Localizer.getField("CREATE_CURVE");

    /** Default name of curve */
    @StarField ("Part Curve")
    static private final String DEFAULT_NAME = Localizer.getField("DEFAULT_NAME");

    /**
     * Perform the action
     */
    @Override
    public void performAction() {
      NotifyDescriptor.InputLine dlg = new NotifyDescriptor.InputLine(
        CURVE_NAME,
        CREATE_CURVE
      );
      // Prefilled with the default name, which also replaces an empty entry.
      dlg.setInputText(DEFAULT_NAME);

      if (NotifyDescriptor.OK_OPTION.equals(DialogDisplayer.getDefault().notify(dlg))) {
        try {
            String name = dlg.getInputText();
            // Only an empty field falls back to the default; a name made only of spaces is kept as
            // typed.
            if(name.equals("")) name = DEFAULT_NAME;
            PartCurveManager mgr = (PartCurveManager) lookupObject(PartCurveManager.class);
            new CreatePartCurveOperation(getSimulationProcessObject(), mgr, name).execute();
        }
        catch(IllegalArgumentException e) {
          ErrorManager em = ErrorManager.getDefault();
          em.notify(e);
        }
      }
    }

    /**
     * The part curve creation operation.
     */

    @StarOperation(title="Create New Part Curve")
    private class CreatePartCurveOperation extends SimulationLockOperation {

      /**
       * Holds the name and manager for the locked creation and keeps the new curve for finish.
       */
      String _name = null;
      PartCurve _newCurve = null;
      PartCurveManager _mgr = null;

      public CreatePartCurveOperation(SimulationProcessObject simObj, PartCurveManager mgr, String curveName) {
        super(simObj);
        _mgr = mgr;
        _name = curveName;
      }

      @Override
      protected void performAction() {
         // The result is stored so finish can find the curve's tree node.
         _newCurve = _mgr.createEmptyPartCurve(_name);
      }

      @Override
      protected void finish() {
        // Base finish runs first, then the new curve's node is looked up, selected and expanded in
        // the simulation view.
        super.finish();

        SimulationView view = getSimulationProcessObject().getSimulationProcessNode().getSimulationView();
        Node n = view.lookupNode(_newCurve);
        view.selectAndExpandNode(n);
      }
  }

}
