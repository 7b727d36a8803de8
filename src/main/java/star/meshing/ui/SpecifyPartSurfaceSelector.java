/*
 * Shows a row with a "New..." button and a single-selection object selector limited to the
 * surfaces of the active parts in the surface mesh widget. At construction and on reset it copies
 * the widget's active parts into _partList. The button opens a CreateNewPartSurfaceDialog that
 * receives that copy and the selector field. updateSelection swaps in a rebuilt selector
 * descriptor with a new selection, and reset uses it to clear the selection. getSelectedSurface
 * turns the selector's single selection into a PartSurface, or returns null.
 */
package star.meshing.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import star.base.neo.ClientServerObject;
import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoGui;
import star.common.FilterModel;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.common.Simulation;
import star.coremodule.objectselector.ModelDescriptor;
import star.coremodule.objectselector.ObjectSelectorField;
import star.coremodule.objectselector.SelectorDescriptor;
import star.coremodule.objectselector.SelectorUtils;
import star.locale.Localizer;
import star.locale.annotation.StarField;

/**
 * Specifies a part surface using an object selector field.
 */
public class SpecifyPartSurfaceSelector extends SpecifySurfaceSelectorBase {
    /**
     * Public localized text and tooltip for the button that creates a new part surface.
     */
    @StarField("New...") public static final String
            NEW_PART_SURFACE = Localizer.getField("NEW_PART_SURFACE");
    @StarField("Create a new part surface") public static final String
            NEW_PART_SURFACE_TIP = Localizer.getField("NEW_PART_SURFACE_TIP");


    private JButton _newButton = null;
    private ObjectSelectorField _surfaceSelector = null;
    /**
     * Copy of the active parts taken at construction or reset; later changes to the active parts
     * are not seen until reset runs.
     */
    private ArrayList<GeometryPart> _partList = null;

    /**
     * Constructs the panel.
     *
     * @param panel the surface mesh widget
     */
    public SpecifyPartSurfaceSelector(final SurfaceMeshWidgetPanel panel) {
        super(panel);

        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        // _panel is read only after the base constructor has run; the active parts are copied here
        // before the widgets are made.
        _partList = new ArrayList<>(_panel.getPartWidget().getActiveParts());

        makeWidgets();
    }


    private final void makeWidgets() {

        _newButton = new JButton(NEW_PART_SURFACE);
        _newButton.setToolTipText(NEW_PART_SURFACE_TIP);
        _newButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The button itself is the parent component for the dialog.
                showNewSurfaceDialog(_newButton);
            }
        });

        Simulation sim = _panel.getPartWidget().getSimulation();
        FilterModel filterModel = _panel.getPartWidget().getActivePartSurfacesFilterModel();
        // Single selection, with the part widget as the context key provider and the active part
        // surfaces filter deciding which surfaces are offered.
        SelectorDescriptor descriptor = new SelectorDescriptor.Builder(sim, filterModel)
                .multiSelect(false)
                .context(new CsoKeyProvider[]{_panel.getPartWidget()})
                .build();

        _surfaceSelector = new ObjectSelectorField(descriptor);
        // Compact mode is set before the field is added to the row, after the button and a spacing
        // strut.
        _surfaceSelector.setCompact(true);

        add(_newButton);
        add(NeoGui.relatedHorizontalStrut());
        add(_surfaceSelector);
    }


    /**
     * Refreshes the active-part copy, then clears the selector only when it currently holds a
     * selection.
     */
    public final void reset() {
        _partList = null;
        _partList = new ArrayList<>(_panel.getPartWidget().getActiveParts());

        if (_surfaceSelector.hasSelection()) {
            updateSelection(null);
        }
    }


    /**
     * updates the selection shown in the part-surface selector
     *
     * @param obj the part-surface object
     */
    public void updateSelection(final ClientServerObject obj) {
        // Builds a new descriptor from the current one with only the selection changed and asks
        // for validation of that selection before installing it.
        ModelDescriptor old = _surfaceSelector.getModelDescriptor();
        SelectorDescriptor descriptor = new SelectorDescriptor.Builder(old).selected(obj).build();
        descriptor.setSelectionValidationRequired(true);
        _surfaceSelector.setModelDescriptor(descriptor);
    }


    /**
     * Opens a dialog to define a new part surface
     *
     * @param comp parent component for the dialog
     */
    public void showNewSurfaceDialog(final JComponent comp) {

        // The dialog receives the current active-part copy and the selector field along with the
        // widget panel.
        CreateNewPartSurfaceDialog newSurfaceDialog =
                new CreateNewPartSurfaceDialog(_panel, _partList, _surfaceSelector);

        newSurfaceDialog.show(_panel.getSimulationProcessObject(), comp);
    }


    /**
     * Enables or disables all components.
     *
     * @param state true to enable, false to disable
     */
    public void enableComponents(final boolean state) {
        // Affects the button and the selector together; the strut has no enabled state.
        _newButton.setEnabled(state);
        _surfaceSelector.setEnabled(state);
    }


    /**
     * gets the selected surface or null if nothing is selected.
     *
     * @return PartSurface
     */
    public PartSurface getSelectedSurface() {
        // The selector is single-select, so the first created object is the chosen surface.
        if (_surfaceSelector.hasSelection()) {
            List<PartSurface> parts = SelectorUtils.createObjects(_panel.getWidget().getSimulation(), _surfaceSelector.getSelected());
            PartSurface surface = parts.get(0);

            return surface;
        } else {
            return null;
        }
    }
}
