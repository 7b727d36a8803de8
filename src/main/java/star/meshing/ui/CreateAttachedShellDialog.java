/*
 * Creates attached shell parts from a collection of part surfaces. The constructor first checks
 * whether every surface belongs to the same part. That check sets the default and the enabled
 * state of a "one shell per surface" check box. On OK, the panel runs a simulation-locked
 * operation that reads the box and calls the shell factory for either one shell or one shell per
 * surface.
 */
package star.meshing.ui;

import java.util.Collection;

import javax.swing.JCheckBox;

import star.common.GeometryPart;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.OkCancelSimulationDialog;
import star.coremodule.ui.SimpleSimulationPanel;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.MeshPartFactory;

@StarDialog(title="Create Attached Shell Options")
public class CreateAttachedShellDialog extends OkCancelSimulationDialog
{
    public CreateAttachedShellDialog(Collection<PartSurface> partSurfaces)
    {
        _partSurfaces = partSurfaces;
        GeometryPart part = null;
        
        // Parts are compared by identity, and the loop stops at the first mismatch. For example,
        // surfaces from parts A, A, B set the flag to false at the third surface; an empty
        // collection leaves it true.
        for (PartSurface ps : partSurfaces)
        {
            if (part == null)
            {
                part = ps.getPart();
            }
            else if (part != ps.getPart())
            {
                _allSurfacesInSamePart = false;
                break;
            }
        }
    }

    protected SimulationPanel createPanel()
    {
        // The panel is created once and cached, because onOk and ApplyOperation read it again
        // later.
        if (_panel == null)
        {
            _panel = new Panel();
        }
        return _panel;
    }
    
    @Override
    protected void onOk()
    {
        // This relies on the panel having received an update, since that is where the process
        // object used by the operation is stored.
        _panel.onApply();
    }
    
    private class Panel extends SimpleSimulationPanel
    {

        @Override
        public void update(SimulationProcessObject simDataObj)
        {
            _simDataObj = simDataObj;
            super.update(simDataObj);
        }

        public void onApply()
        {
            new ApplyOperation(_simDataObj).execute();
        }

        public boolean getCreateMultipleParts()
        {
            return _createMultipleParts.isSelected();
        }

        public Panel()
        {
            // When the surfaces span several parts, the box starts ticked and is disabled, which
            // fixes the choice to one shell per surface. When they all share one part, it starts
            // unticked and can be changed.
            _createMultipleParts = new JCheckBox(CREATE_MULTIPLE_PART, !_allSurfacesInSamePart);
            _createMultipleParts.setEnabled(_allSurfacesInSamePart);
            add(_createMultipleParts);
        }

        private SimulationProcessObject _simDataObj;
        
        private JCheckBox _createMultipleParts;
    }
    
    private Panel _panel = null;
    private Collection<PartSurface> _partSurfaces = null;
    private boolean _allSurfacesInSamePart = true;
    
    @StarField("Create one shell part per part surface")
    private static final String CREATE_MULTIPLE_PART = Localizer.getField("CREATE_MULTIPLE_PART");
    
    @StarOperation(title = "Creating attached shell from part surfaces")
    private class ApplyOperation extends SimulationLockOperation
    {
        public ApplyOperation(SimulationProcessObject sim)
        {
            super(sim);
            _sim = sim.getSimulation();
        }

        protected void performAction()
        {
            // The box is read when the operation runs, not when OK is pressed.
            if (_panel.getCreateMultipleParts())
            {
                ((MeshPartFactory)_sim.get(MeshPartFactory.class)).newShellsFromPartSurfaces(_partSurfaces);
            }
            else
            {
                ((MeshPartFactory)_sim.get(MeshPartFactory.class)).newShellFromPartSurfaces(_partSurfaces);
            }
        }

        private Simulation _sim;
    }
}
