/*
 * Edits the tessellation settings of a selection of parts and then retessellates them. Composite
 * parts are flattened into their tessellatable leaves. getContent builds a panel whose initial
 * values come from the first part; it must run before onOk, because it sets the panel and the
 * simulation object that onOk and the operation use. onOk asks for confirmation if any part has
 * been modified, then runs a locked operation. That operation copies the panel's density, edge
 * option and sharp-edge angle onto each part and retessellates the whole set with one call. The
 * do-not-retessellate flags of SimpleShapePart entries are captured at construction, forced true
 * during the operation and restored afterwards.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import star.base.neo.NeoDoubleField;
import star.base.neo.NeoGui;
import star.base.neo.UserException;
import star.common.CompositePart;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.OkCancelDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.SimpleShapePart;
import star.meshing.Tessellatable;
import star.meshing.TessellationDensityOption;
import star.meshing.TessellationParameters;

@StarDialog(title = "Tessellation Options")
public class EditPartTessellationDialog extends OkCancelDialog {
    /**
     * Holds only leaf Tessellatable parts, in traversal order. Its first element supplies the
     * panel's initial values and is the part that receives the tessellateParts call.
     */
    private Vector<Tessellatable> _parts = new Vector<Tessellatable>();
    private EditPartTessellationDialog.TessPanel _panel;
    private SimulationProcessObject _simDataObj;
    @StarField("Retessellating parts will remove any changes made to their surface mesh, including manual repair.\nThis operation cannot be undone. Do you wish to continue?")
    private static final String TESSELLATE_WARN = Localizer.getField("TESSELLATE_WARN");
    @StarField("Confirm irreversible changes")
    private static final String CONFIRM_IRREVERSIBLE = Localizer.getField("CONFIRM_IRREVERSIBLE");
    @StarField("Selection includes parts with and without user-defined tessellation support")
    private static final String MIXED_TESSELLABLE_PARTS_SELECTED =
            Localizer.getField("MIXED_TESSELLABLE_PARTS_SELECTED");

    /**
     * Recurses into composites, so only leaf parts are added; objects that are neither composite
     * nor Tessellatable are dropped. Example: a composite with two tessellatable leaves, given
     * together with one other object, adds two entries. Duplicates are not filtered.
     */
    private static void addPartsToVector(Vector<Tessellatable> v, Collection<? extends Object> toAdd) {
        for (Object p : toAdd) {
            if (p instanceof CompositePart) {
                addPartsToVector(v, ((CompositePart) p).getLeafParts());
            } else if (p instanceof Tessellatable) {
                v.add((Tessellatable) p);
            }
        }
    }

    public Vector<Tessellatable> getParts() {
        return _parts;
    }

    /**
     * Maps each SimpleShapePart in _parts to its Boolean do-not-retessellate flag as it was at
     * construction. It is the source that resetDoNotRetessellateFlag restores from.
     */
    private HashMap _sspToDoNotRetessellateMap;

    /**
     * Must run after _parts is filled and the map is created, which is the order the constructor
     * uses.
     */
    private void populateSspToDoNotRetessellateMap() {
        for (Tessellatable part : _parts) {
            if (part instanceof SimpleShapePart) {
                SimpleShapePart ssp = (SimpleShapePart) part;
                _sspToDoNotRetessellateMap.put(ssp, ssp.getDoNotRetessellate());
            }
        }
    }

    /**
     * Sets the flag to true on every SimpleShapePart before settings are applied. The values
     * captured in the map are what get put back afterwards.
     */
    private void disableSSPRetessellation() {
        for (Tessellatable part : _parts) {
            if (part instanceof SimpleShapePart) {
                SimpleShapePart ssp = (SimpleShapePart) part;
                ssp.setDoNotRetessellate(true);
            }
        }
    }

    private void resetDoNotRetessellateFlag() {
        for (Tessellatable part : _parts) {
            if (part instanceof SimpleShapePart) {
                SimpleShapePart ssp = (SimpleShapePart) part;
                // Unboxes the stored value, so it relies on every SimpleShapePart in _parts having
                // an entry. That holds while _parts is the same set it was at construction.
                ssp.setDoNotRetessellate((Boolean) _sspToDoNotRetessellateMap.get(ssp));
            }
        }
    }

    public EditPartTessellationDialog(Collection<? extends Object> parts) {
        addPartsToVector(_parts, parts);
        // The map has to exist before populateSspToDoNotRetessellateMap writes into it.
        _sspToDoNotRetessellateMap = new HashMap();
        populateSspToDoNotRetessellateMap();
        enableApply(true);
    }

    /**
     * The warning is shown at most once, for the first modified part. Only Yes continues; No, or
     * closing the warning, aborts without changing anything.
     */
    protected void onOk() {
        for (Tessellatable p : _parts) {
            if (p.isModified()) {
                if (JOptionPane.showConfirmDialog(_panel, TESSELLATE_WARN, CONFIRM_IRREVERSIBLE,
                        JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                    return;
                }
                break;
            }
        }
        (new TessellateOperation(_simDataObj)).execute();
    }

    /**
     * The density index goes onto every part. Only index 6 also builds a new
     * TessellationParameters, fills it from the density panel and sets it as the part's detailed
     * parameters. Edge option and sharp-edge angle go onto non-SimpleShapePart parts and onto
     * SimpleShapePart parts that have a CAD body. A SimpleShapePart without a CAD body keeps its
     * own edge settings.
     */
    public void applySettings(Tessellatable p, Simulation sim) {
        int tessDensityIdx = _panel.getTessellationDensity();
        p.getTessellationDensity().getEnumeratedOption().setSelected(tessDensityIdx);
        if (tessDensityIdx == 6) {
            TessellationParameters params = new TessellationParameters(sim);

            // The enclosing class can read the nested panel's private field directly.
            _panel._tdOption.fillTessellationParameters(params);
            p.getTessellationDensityOption().setDetailedParameters(params);
        }
        if (p instanceof Tessellatable) {
            if (p instanceof SimpleShapePart) {
                SimpleShapePart ssp = (SimpleShapePart) p;
                if (ssp.hasCadBody()) {
                    p.getEdgeOption().getEnumeratedOption().setSelected(_panel.getEdgeOption());
                    p.setSharpEdgeAngle(_panel.getSharpEdgeAngle());
                }
            } else {
                p.getEdgeOption().getEnumeratedOption().setSelected(_panel.getEdgeOption());
                p.setSharpEdgeAngle(_panel.getSharpEdgeAngle());
            }
        }

    }

    @StarOperation(title = "Tessellating Parts")
    private class TessellateOperation extends SimulationLockOperation {
        public TessellateOperation(SimulationProcessObject simDataObj) {
            super(simDataObj);
        }

        /**
         * Settings go onto every part first. Then a single tessellateParts call on the first part
         * handles the whole set, and afterwards the flags disabled before applying the settings
         * are restored.
         */
        protected void performAction() {
            // The flags are forced true before the try block. The finally block then restores them
            // whether applying settings or tessellating throws.
            disableSSPRetessellation();
            try {
                for (Tessellatable p : _parts) {
                    applySettings(p, _simDataObj.getSimulation());
                }
                // Guards an empty selection, where firstElement would throw
                // NoSuchElementException.
                if (!_parts.isEmpty()) {
                    _parts.firstElement().tessellateParts(_parts);
                }
            } finally {
                resetDoNotRetessellateFlag();
            }
        }
    }

    @Override
    public Component getContent(SimulationProcessObject simDataObj) {
        _simDataObj = simDataObj;
        if (_panel == null) {
            boolean foundCadPart = false;
            for (Tessellatable p : _parts) {
                if (p instanceof Tessellatable) {
                    if (p instanceof SimpleShapePart) {
                        SimpleShapePart ssp = (SimpleShapePart) p;
                        if (ssp.hasCadBody()) {
                            foundCadPart = true;
                            break;
                        }
                    } else {
                        foundCadPart = true;
                        break;
                    }
                }
            }

            _panel = new EditPartTessellationDialog.TessPanel(foundCadPart, _parts, _simDataObj);
        }
        return _panel;
    }

    public static class TessPanel extends JPanel {
        private TessellationDensityPanel _tdOption;
        private TessellationDensityOption _tessellationDensityOption;
        SimulationProcessObject _simDataObj;
        TessPanelTop _tessPanelTop;

        public TessPanel(boolean showEdgeOptions, Vector<Tessellatable> parts,
                         SimulationProcessObject simDataObj) {
            _simDataObj = simDataObj;
            // The initial density comes from the first part only; an empty vector would throw
            // NoSuchElementException here.
            int tessellationDensity = parts.firstElement().getTessellationDensity()
                    .getEnumeratedOption().getSelected();
            TessellationParameters tessParams = null;
            boolean showUserDefinedTessellationParams = true;

            for (Tessellatable t : parts) {
                if ((!(t instanceof Tessellatable)) || showEdgeOptions == false) {
                    showUserDefinedTessellationParams = false;
                    break;
                }
            }
            // If the selection mixes parts with and without user-defined tessellation
            // support and tessDensity is 6, report it to the user.
            if (tessellationDensity == 6 && !showUserDefinedTessellationParams) {
                // Stops the dialog from building when the first part's density index is 6 but
                // detailed parameters cannot be shown. The UserException carries the localized
                // explanation to the user.
                throw new UserException(MIXED_TESSELLABLE_PARTS_SELECTED);
            }
            if (tessellationDensity == 6 && showUserDefinedTessellationParams) {
                // The first part's detailed parameters seed the panel;
                // createTessellationParameters returns the object getDetailedParameters gives,
                // without building a new one.
                tessParams = createTessellationParameters(
                        parts.firstElement().getTessellationDensityOption());
            }
            _tdOption = new TessellationDensityPanel(showUserDefinedTessellationParams,
                    tessellationDensity, tessParams);
            _tessPanelTop = new EditPartTessellationDialog.TessPanelTop(showEdgeOptions, parts);
            // This is TessPanelTop's own list, so adding the density rows also extends the list
            // that TessPanelTop already laid out itself.
            List<List<? extends Component>> components = _tessPanelTop.getComponentList();
            for (List<? extends Component> row : _tdOption.getBasicComponentList()) {
                components.add(row);
            }

            // set minimum width to avoid crushing it down too narrow.
            JPanel formPanel = NeoGui.createGroupLayoutPanel(components);
            Dimension minSize = formPanel.getPreferredSize();
            // Example: a preferred width of 300 and a density-panel minimum of 420 give a minimum
            // width of 420.
            minSize.width = Math.max(minSize.width, _tdOption.getMinimumSize().width);
            formPanel.setMinimumSize(minSize);

            setLayout(new BorderLayout(0, 0));
            add(formPanel, BorderLayout.NORTH);
            add(_tdOption, BorderLayout.CENTER);
        }

        public TessellationDensityOption getTessellationDensityOption() {
            return _tessellationDensityOption;
        }

        public Map<String, Object> getTessellationDensityDetailedOptions() {
            return _tdOption.getTessellationDensityDetailedOptions();
        }

        public int getEdgeOption() {
            return _tessPanelTop.getEdgeOption();
        }

        private double getSharpEdgeAngle() {
            return _tessPanelTop.getSharpEdgeAngle();
        }

        private TessellationParameters createTessellationParameters(TessellationDensityOption from) {
            TessellationParameters fromParams = from.getDetailedParameters();
            return fromParams;
        }

        private int getTessellationDensity() {
            return _tdOption.getTessellationDensityIndex();
        }
    }

    public static class TessPanelTop extends JPanel {
        private ImportCadPartPanel.FeatureAngleComboBox _faOption;
        private NeoDoubleField _edgeAngle = new NeoDoubleField(0.0, 180.0, 3, 30.0);
        private JLabel _sharpEdgeLabel = new JLabel(ImportCadPartPanel.SHARP_EDGE_ANGLE);
        List<List<? extends Component>> components = new ArrayList<List<? extends Component>>();
        private boolean _showEdgeOptions;

        public TessPanelTop(boolean showEdgeOptions, Vector<Tessellatable> parts) {
            _showEdgeOptions = showEdgeOptions;
            buildUI(parts);
        }

        /**
         * The first part in the vector is the source of the initial edge option and angle. With
         * edge options hidden, no rows are added, the group layout is applied to an empty list and
         * the feature-angle combo box is never created.
         */
        private void buildUI(Vector<Tessellatable> parts) {
            Tessellatable firstCadPart = null;
            for (Tessellatable p : parts) {
                if (p instanceof Tessellatable) {
                    firstCadPart = p;
                    break;
                }
            }
            if (_showEdgeOptions) {
                _faOption = new ImportCadPartPanel.FeatureAngleComboBox();
                // Enables the sharp-edge label and angle field only while the selected item is the
                // SHARP_EDGES constant, compared by reference.
                _faOption.addActionListener(new ActionListener() {

                    @Override
                    public void actionPerformed(ActionEvent e) {
                        boolean sharpEdgesVisible = false;
                        if (_faOption.getSelectedItem() == ImportCadPartPanel.SHARP_EDGES) {
                            sharpEdgesVisible = true;
                        }
                        _sharpEdgeLabel.setEnabled(sharpEdgesVisible);
                        _edgeAngle.setEnabled(sharpEdgesVisible);
                    }
                });
                // Both the edge-option index and the angle come from the same first part, so a
                // mixed selection starts from that part's values.
                _faOption.setSelectedIndex(firstCadPart.getEdgeOption().getEnumeratedOption()
                        .getSelected());
                _edgeAngle.setValue(firstCadPart.getSharpEdgeAngle());
                components
                        .add(Arrays.asList(new JComponent[]{new JLabel(ImportCadPartPanel.MARK_EDGES), _faOption}));
                components.add(Arrays.asList(new JComponent[]{_sharpEdgeLabel,
                        _edgeAngle}));
            }
            NeoGui.applyGroupLayoutTo(this, components);
        }

        public List<List<? extends Component>> getComponentList() {
            return components;
        }

        public int getEdgeOption() {
            return _faOption.getEdgeOption();
        }

        private double getSharpEdgeAngle() {
            return _edgeAngle.getDoubleValue();
        }
    }
}
