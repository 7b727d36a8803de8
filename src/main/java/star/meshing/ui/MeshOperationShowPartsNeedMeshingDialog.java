/*
 * A dialog that lists the parts of an automated mesh operation selected by the "parts need
 * meshing" filter model, and lets the user copy the selected parts to the clipboard as tree nodes.
 * The panel is built on the first call to getContent and then reused. Its constructor reads the
 * operation stored by the dialog, so that operation must be set first. Selection events from the
 * selector turn the copy button on or off. The button runs a chain that turns selection
 * descriptors into parts, parts into explorer nodes, and nodes into a transferable.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.netbeans.modules.openide.explorer.ExplorerActionsImpl;
import org.openide.nodes.Node;
import org.openide.util.Lookup;

import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoGui;
import star.common.FilterModel;
import star.common.GeometryPart;
import star.common.Simulation;
import star.common.ui.SimulationProcessNode;
import star.coremodule.SimulationProcessObject;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectionEvent;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.CloseDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.AutoMeshOperation;

/**
 * Dialog for showing all the parts that need meshing, and its main components
 */
@StarDialog(title = "Parts to be Meshed")
public class MeshOperationShowPartsNeedMeshingDialog extends CloseDialog {
    
    // Class fields
    @StarField(value = "Copy selected parts to clipboard")
    protected static final String COPY_PARTS = Localizer.getField("COPY_PARTS");

    // Private Fields
    private AutoMeshOperation _amo;
    
    /**
     * ShowPartsPanel reads _amo in its constructor, so the operation has to be stored before
     * getContent is first called.
     */
    public MeshOperationShowPartsNeedMeshingDialog(AutoMeshOperation amo) {
        super();
        this._amo = amo;
    }
    
    /**
     * getContent ignores its argument and returns this same panel on every call after the first.
     */
    private JPanel _panel = null;

    @Override
    protected Component getContent(SimulationProcessObject simDataObj) {
        if (_panel == null) {
            _panel = new ShowPartsPanel();
        }
        return _panel;
    }

    protected class ShowPartsPanel extends JPanel {
        
        // Private Fields
        private Simulation _sim = null;
        private SelectorDescriptor _descriptor = null;
        private ObjectSelector _objectSelector = null;
        /**
         * Fixed filter: the selector offers only the parts that this model picks.
         */
        private final FilterModel _filterModel = FilterModel.MeshOperationPartsNeedMeshingFilterModel;
        private final JButton _copyClipBoard = new JButton(COPY_PARTS);

        public ShowPartsPanel() {

            super();
            setLayout(new BorderLayout(0, 12));
            
            // Now set up selector
            _sim = _amo.getSimulation();
            // The simulation is fetched first because the builder needs it. The operation is the
            // single context key provider handed to the selector.
            _descriptor = new SelectorDescriptor.Builder(_sim, _filterModel).context(new CsoKeyProvider[] {_amo}).build();
            _objectSelector = new ObjectSelector(_descriptor);

            // Every selection change recomputes the button state.
            _objectSelector.addSelectionListener((SelectionEvent e) -> {
                enableOptions();
            });

            _copyClipBoard.addActionListener((ActionEvent e) -> {
                copyToClipboard();
            });
            
            add(_objectSelector, BorderLayout.CENTER);

            final JPanel componentPanel = NeoGui.createCenteredHorizontalBoxPanel(_copyClipBoard);
            // Fixes the width at 450 pixels but keeps the height the panel asks for.
            componentPanel.setPreferredSize(new Dimension(450, componentPanel.getPreferredSize().height));
            add(componentPanel, BorderLayout.SOUTH);

            // Sets the button state before any selection event arrives, so it starts disabled when
            // nothing is selected.
            enableOptions();
        }

        private void enableOptions() {
            // The button is enabled only while the selector has at least one selection.
            _copyClipBoard.setEnabled(_objectSelector.hasSelection());
        }

        /**
         * Gets the clipboard from the lookup, falling back to the system clipboard.
         *
         * @return clipboard, or null if not available.
         */
        private Clipboard getClipboard() {
            // A clipboard registered in the global lookup takes precedence; otherwise the AWT
            // system clipboard is used.
            Clipboard clipboard = (Clipboard) Lookup.getDefault().lookup(Clipboard.class);
            if (clipboard == null) {
                clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            }
            return clipboard;
        }

        private void copyToClipboard() {
            //get the clipboard
            final Clipboard clipboard = getClipboard();
            if (clipboard == null) {
                return; //shouldn't be null really
            }

            //get the selected objects that correspond to the selected descriptors
            final List<GeometryPart> selectedObjects = SelectorUtils.createObjects(
                    _amo.getRootObject(), //in context of what CSO shall the objects be created
                    _objectSelector.getSelected()
            );
            // Returning here also covers selections that produce no parts.
            if (selectedObjects.isEmpty()) {
                return; //no objects, nothing more to do
            }

            //copy the corresponding nodes to the clipboard
            final Node[] selectedNodes = new Node[selectedObjects.size()];
            // Every part is resolved against this single simulation process node.
            final SimulationProcessNode spn = _amo.getRootObject().getRootProcessObject().getRootProcessNode().getSimulationProcessNode();

            // The node array keeps the order of the selected parts, one entry per part.
            int i = 0;
            for (GeometryPart part : selectedObjects) {
                selectedNodes[i] = SimulationProcessNode.getNode(spn, part);
                ++i;
            }

            //get transferable
            final Transferable trans = ExplorerActionsImpl.getTransferableOwner(selectedNodes, true);
            // When no transferable is produced, nothing is copied and no message is shown.
            if (trans != null) {
                // Replaces the current clipboard contents. The owner is a new StringSelection,
                // whose lostOwnership does nothing.
                clipboard.setContents(trans, new StringSelection(""));
            }
        }
    }
}
