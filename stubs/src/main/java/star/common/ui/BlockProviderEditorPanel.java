// Stand-in for the host program's BlockProviderEditorPanel: editor panel of a block shape, applied by its subclass.
package star.common.ui;

import star.common.BlockDataProvider;
import star.common.CoordinateSystem;
import star.common.ShapeDataProvider;
import star.common.Simulation;
import star.coremodule.StarBeanNode;
import star.coremodule.ui.GraphicalSourceEditorPanel;

public abstract class BlockProviderEditorPanel extends GraphicalSourceEditorPanel {

    protected final Simulation _sim;
    protected final ShapeGeneralizedPanel _panShapeParams;
    private final BlockDataProvider _data;

    /** Creates a new block. */
    protected BlockProviderEditorPanel(StarBeanNode node) {
        this(node.getSimulation(), null);
        setNode(node);
    }

    /** Edits the given block, or creates a new one when it is null. */
    protected BlockProviderEditorPanel(Simulation sim, BlockDataProvider data) {
        _sim = sim;
        _data = data;
        _panShapeParams = new BlockParametersPanel(sim);
        add(_panShapeParams);
        if (data != null) {
            _panShapeParams.loadShapeData((ShapeDataProvider) data, this);
        }
    }

    protected abstract void applyChanges();

    public void onApply() {
        applyChanges();
    }

    /** The scene the panel was docked in is free for another part's editor, and the block for another edit. */
    public void onClose() {
        if (_scene != null) {
            _scene.setEditingPart(false);
        }
        if (_data != null) {
            ((ShapeDataProvider) _data).setShowingEditor(false);
        }
    }

    protected boolean hasShapeData() {
        return _data != null;
    }

    protected BlockDataProvider getShapeData() {
        return _data;
    }

    protected CoordinateSystem getSelectedCoordinateSystem() {
        return _panShapeParams.getCoordinateSystem();
    }
}
