/*
 * OK/Cancel dialog for choosing which meshers an AutoMeshBase operation uses. getContent builds
 * the content panel. The panel picks a shell, 2D or general mesher selection panel and preselects
 * the operation's current meshers. onOk reads back the enabled mesher names and applies them with
 * setMeshersByNames.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import org.jdesktop.swingx.JXPanel;

import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.OkCancelDialog;
import star.locale.annotation.StarDialog;
import star.meshing.AutoMeshBase;

@StarDialog(title = "Select Meshers")
public class SetAutoMeshOperationMeshersDialog extends OkCancelDialog
{
    private AutoMeshBase _amo;

    public SetAutoMeshOperationMeshersDialog(AutoMeshBase amo)
    {
        _amo = amo;
    }

    @Override
    protected void onOk()
    {
        // This relies on _panel having been created by getContent; the selection is applied only
        // on OK.
        _amo.getMeshers().setMeshersByNames(_panel.getEnabledMeshers());
    }

    private Panel _panel = null;

    @Override
    protected Component getContent(SimulationProcessObject spo)
    {
        // The panel is built lazily and then reused, so repeated getContent calls keep the user's
        // checkboxes.
        if (_panel == null)
            _panel = new Panel();
        return _panel;
    }

    private class Panel extends JXPanel
    {

        private AutoMesherSelectionPanelBase _selectionPanel;

        public Panel()
        {
            super(new BorderLayout());
            // The shell check comes first, so an operation that is both shell and 2D gets the
            // shell panel; anything else gets the general panel.
            if (_amo.isShellOperation())
                _selectionPanel = new AutoMesherShellSelectionPanel(_amo.getParentOperation().getManager(), this);
            else if (_amo.is2dOperation())
                _selectionPanel = new AutoMesher2dSelectionPanel(_amo.getParentOperation().getManager(), this);
            else
                _selectionPanel = new AutoMesherSelectionPanel(_amo.getParentOperation().getManager(), this);
            add(_selectionPanel, BorderLayout.CENTER);
            // This preselects the meshers the operation already has.
            _selectionPanel.setEnabledMeshersBasedOnAutoMeshOperation(_amo.getMeshers());
        }

        public List<String> getEnabledMeshers()
        {
            return _selectionPanel.getEnabledMeshers();
        }
    }
}
