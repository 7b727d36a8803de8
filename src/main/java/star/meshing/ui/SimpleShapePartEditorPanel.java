/*
 * Shared base for the panels that create or edit simple shape parts. It holds the simulation, the
 * optional source part, the shape-specific editor and a tessellation density combo box. The
 * constructor builds the UI through the createEditorPanel hook and, in edit mode, loads the source
 * part into the editor and the combo box. onApply wraps the subclass's applyChanges with the
 * _inApply flag and reports NeoException through NeoErrorManager. onClose closes the editor
 * widgets and clears the scene's editing state.
 */
package star.meshing.ui;

import java.awt.Component;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import star.annotation.Internal;
import star.base.neo.NeoComboBox;
import star.base.neo.NeoErrorManager;
import star.base.neo.NeoException;
import star.base.neo.NeoGui;
import star.common.Simulation;
import star.common.ui.ShapeGeneralizedPanel;
import star.coremodule.StarBeanNode;
import star.coremodule.ui.GraphicalSourceEditorPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.SimpleShapePart;
import star.meshing.TessellationDensityOption;
import star.vis.Scene;

/**
 * Base panel used to create or edit simple shape parts.
 */
@Internal
public abstract class SimpleShapePartEditorPanel extends GraphicalSourceEditorPanel {
    /**
     * Localized label shown above the tessellation density combo box.
     */
    @StarField("Tessellation Density") private static final String
            TESSELLATION_DENSITY = Localizer.getField("TESSELLATION_DENSITY");

    // Tessellation density preselected in the combo box.
    private static final TessellationDensityOption.Type DEFAULT_TESSELLATION_DENSITY
            = TessellationDensityOption.Type.MEDIUM;

    /**
     * A null _sourceData means create mode; because the field is final, a panel never switches
     * between create and edit mode.
     */
    private final Simulation _sim;
    private final SimpleShapePart _sourceData;
    private ShapeGeneralizedPanel _shapePanel;
    private NeoComboBox<TessellationDensityOption.Type> _tessellationDensity = null;


    /**
     * setNode is called only after the delegated constructor has built the UI.
     */
    protected SimpleShapePartEditorPanel(StarBeanNode node) {
        this(node.getSimulation(), null);
        setNode(node);
    }


    /**
     * buildUI must run before loading source data, since loadShapeData is called on the
     * _shapePanel that buildUI creates. The part's own density then replaces the MEDIUM default.
     */
    protected SimpleShapePartEditorPanel(Simulation sim, SimpleShapePart source) {
        _sim = sim;
        _sourceData = source;
        buildUI();
        if (_sourceData != null) {
            _shapePanel.loadShapeData(_sourceData, this);
            _tessellationDensity.setSelectedItem(_sourceData.getTessellationDensityOption()
                                                            .getSelectedElement());
        }
    }


    protected abstract void applyChanges();

    protected abstract ShapeGeneralizedPanel createEditorPanel();


    /**
     * Returns the density currently chosen in the combo box; subclasses copy it onto the part in
     * applyChanges.
     */
    protected TessellationDensityOption.Type getTessellationDensitySelection() {
        return (TessellationDensityOption.Type) _tessellationDensity.getSelectedItem();
    }


    protected final Simulation getSimulation() {
        return _sim;
    }


    protected final SimpleShapePart getShapePart() {
        return _sourceData;
    }


    protected final boolean hasShapePart() {
        return _sourceData != null;
    }


    protected final ShapeGeneralizedPanel getEditorPanel() {
        return _shapePanel;
    }


    /**
     * Called from the constructor, so the subclass's createEditorPanel runs before that subclass's
     * constructor body.
     */
    private void buildUI() {
        _shapePanel = createEditorPanel();

        // Only the BASIC_OPTIONS density types are offered; MEDIUM is selected until a source part
        // overrides it.
        _tessellationDensity = new NeoComboBox<>(TessellationDensityOption.Type.BASIC_OPTIONS);
        _tessellationDensity.setAlignmentX(Component.CENTER_ALIGNMENT);
        _tessellationDensity.setSelectedItem(DEFAULT_TESSELLATION_DENSITY);

        // The shape editor sits above a small vertical panel that holds the density label and the
        // combo box.
        NeoGui.setVerticalLayout(this, 6);
        add(_shapePanel);

        JPanel tessellationPanel = NeoGui.createVerticalPanel(2);
        tessellationPanel.add(new JLabel(TESSELLATION_DENSITY, SwingConstants.CENTER));
        tessellationPanel.add(_tessellationDensity);
        add(tessellationPanel);
    }


    /**
     * {@inheritDoc}.
     */
    @Override
    public final void setScene(Scene s) {
        // Passes the scene on to the shape editor so its widgets draw in that scene.
        super.setScene(s);
        _shapePanel.setScene(s);
    }


    /**
     * {@inheritDoc}.
     */
    @Override
    public final void onClose() {
        super.onClose();
        // Scene cleanup is skipped when no scene was ever set.
        if (_scene != null) {
            _shapePanel.closeWidgets();
            _scene.highlightPart(Collections.emptyList());
            _scene.setEditingPart(false);
            _scene.updatePipeline();
        }
        // Clears the showing-editor flag on an edited part; in create mode there is no part to
        // clear.
        if (_sourceData != null) {
            _sourceData.setShowingEditor(false);
        }
    }


    /**
     * _inApply is true only while applyChanges runs and is reset on both the normal and the
     * NeoException paths; the exception is reported instead of thrown.
     */
    public final void onApply() {
        _inApply = true;
        try {
            applyChanges();
        } catch (NeoException ex) {
            NeoErrorManager.getSingleton().notify(ex);
            _inApply = false;
            return;
        }
        _inApply = false;
    }


    /**
     * Always accepts the input; degenerate shapes are instead filtered inside each subclass's
     * applyChanges.
     */
    public boolean validateInput() {
        return true;
    }
}
