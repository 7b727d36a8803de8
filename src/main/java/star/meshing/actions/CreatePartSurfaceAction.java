/*
 * Adds an empty part surface to the part surface manager selected in the tree, after asking the
 * user for its name. setEnabled allows the action only when exactly one manager is selected.
 * performAction shows an input dialog prefilled with the localized default name, then executes the
 * nested lock operation. That operation creates the surface in its performAction and, in finish,
 * selects and expands the new surface's node in the simulation view. The surface passes between
 * those two steps through the _newSurface field, so finish relies on performAction having set it.
 */
package star.meshing.actions;

import org.openide.DialogDisplayer;
import org.openide.ErrorManager;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;

import star.common.PartSurface;
import star.common.PartSurfaceManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.SimulationView;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;

@StarAction(display="New Part Surface...")
public class CreatePartSurfaceAction extends ActiveSimulationAction {

    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            super.setEnabled(enabled); // Always override if false
        } else {
            // A true request is narrowed: with zero or with two or more managers selected the
            // action stays disabled, which matches performAction looking up a single manager.
            super.setEnabled(lookupObjects(PartSurfaceManager.class).size() == 1);
        }
    }

    @StarField("Part Surface Name:")
    private static final String NAME = Localizer.getField("NAME");

    @StarField("Create New Part Surface")
    private static final String CREATE_SURFACE = Localizer.getField("CREATE_SURFACE");

    @StarField("Part Surface")
    private static final String DEFAULT_NAME = Localizer.getField("DEFAULT_NAME");

    public void performAction() {
        
        NotifyDescriptor.InputLine dlg = new NotifyDescriptor.InputLine(NAME, CREATE_SURFACE);
        dlg.setInputText(DEFAULT_NAME);

        if (NotifyDescriptor.OK_OPTION.equals(DialogDisplayer.getDefault().notify(dlg))) {
            String name = null;
            try {
                name = dlg.getInputText();
                // An emptied text field falls back to the default name, so this path never hands
                // an empty string to the manager.
                if (name.equals("")) {
                    name = DEFAULT_NAME;
                }
                PartSurfaceManager mgr = lookupObject(PartSurfaceManager.class);
                new CreatePartSurfaceOperation(getSimulationProcessObject(), mgr, name).execute();
            } catch (IllegalArgumentException e) {
                ErrorManager em = ErrorManager.getDefault();
                em.notify(e);
            }
        }
    }

    @StarOperation(title="Create New Part Surface")
    public class CreatePartSurfaceOperation extends SimulationLockOperation {
    
        PartSurfaceManager _mgr;
        String _name;
        /**
         * Set only by performAction and read by finish to find the node to select.
         */
        PartSurface _newSurface;
        
        public CreatePartSurfaceOperation(SimulationProcessObject simObj,
                                          PartSurfaceManager mgr,
                                          String surfaceName) {
            super(simObj);
            _mgr = mgr;
            _name = surfaceName;
        }
        
        protected void performAction() {
            _newSurface = _mgr.createEmptyPartSurface(_name);
        }
        
        @Override
        protected void finish() {
            super.finish();
            SimulationView view = getSimulationProcessObject().getSimulationProcessNode().getSimulationView();
            // Looks up the tree node that shows the surface just created, so the user sees it
            // selected and expanded.
            Node n = view.lookupNode(_newSurface);
            view.selectAndExpandNode(n);
        }
    }
}
