/*
 * An OK/Cancel dialog that asks for the target part of a boolean subtract and, for CAD parts, a
 * boolean mode. The content panel is built lazily the first time getContent runs, from the part
 * collection given to the constructor. onOk and onCancel record the outcome. getSelectedMode and
 * getSelectedPart return the panel's choices only after OK was pressed and the panel exists, and
 * return null otherwise.
 */
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import star.base.neo.NeoComboBox;
import star.base.neo.NeoGui;
import star.common.GeometryPart;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.ClientServerObjectTreeComboBox;
import star.coremodule.ui.GeometryPartsComboBox;
import star.coremodule.ui.OkCancelDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.meshing.CadPart;
import star.meshing.MeshPart;

@StarDialog(title = "Subtract Parts")
public class SubtractPartsOperationDialog extends OkCancelDialog
{
    @StarField(value = "Target Part:")
    private static final String TARGET_PART_LBL = Localizer.getField("TARGET_PART_LBL");

    @StarField(value = "Target part for boolean subtract")
    private static final String TARGET_PART_TOOLTIP = Localizer.getField("TARGET_PART_TOOLTIP");


    // save the ok/cancel result
    private boolean _okPressed = false;

    /**
     * The candidate target parts. The first one in iteration order is preselected in the target
     * combo.
     */
    private Collection<MeshPart> _sortedList;

    private SubtractPartsPanel _panel;


    public SubtractPartsOperationDialog(Collection<MeshPart> parts)
    {
        super();
        _sortedList = parts;
    }


    protected void onOk()
    {
        _okPressed = true;
    }

    protected void onCancel()
    {
        _okPressed = false;
    }


    public String getSelectedMode()
    {
        // Gives null both before getContent has built the panel and after a cancel, because
        // onCancel clears the flag.
        if(null != _panel && _okPressed)
        {
            return _panel.getBooleanMode();
        }
        return null;
    }

    public MeshPart getSelectedPart()
    {
        if(null != _panel && _okPressed)
        {
            return _panel.getSelectedPart();
        }
        return null;
    }


    @Override
    protected Component getContent(SimulationProcessObject simDataObj)
    {
        if(_panel == null)
        {
            // Built only once; later calls return the same panel, so its selections carry over.
            _panel = new SubtractPartsPanel(simDataObj.getSimulation(), _sortedList);
        }
        return _panel;
    }


    private class SubtractPartsPanel extends JPanel
    {
        private NeoComboBox _modeCombo;

        private GeometryPartsComboBox _targetCombo;

        public SubtractPartsPanel(Simulation sim, Collection<MeshPart> parts)
        {
            buildUI(sim, parts);
        }

        public MeshPart getSelectedPart()
        {
            return (MeshPart) _targetCombo.getSelectedItem();
        }

        public String getBooleanMode()
        {
            // The mode combo is always created and queried, even when its row is hidden because
            // some part is not a CadPart.
            return (String) _modeCombo.getSelectedItem();
        }

        private void buildUI(Simulation sim, Collection<MeshPart> parts)
        {
            setLayout(new BorderLayout());

            boolean allCadParts = true;
            // Stops at the first non-CadPart. For an empty collection the flag stays true.
            for(MeshPart mp : parts)
            {
                if(!(mp instanceof CadPart))
                {
                    allCadParts = false;
                    break;
                }
            }

            JLabel targetPartLabel = new JLabel(TARGET_PART_LBL);
            targetPartLabel.setToolTipText(TARGET_PART_TOOLTIP);

            _targetCombo = new GeometryPartsComboBox(sim, parts, new ClientServerObjectTreeComboBox.ExtraOption[0]);
            // Needs a non-empty collection, since iterator().next() throws NoSuchElementException
            // when there is nothing to return.
            _targetCombo.setSelectedPart((GeometryPart) parts.iterator().next());

            _modeCombo = new NeoComboBox(new String[]{BooleanModeDialog.DISCRETE, BooleanModeDialog.CAD});

            List<List<? extends Component>> components = new ArrayList<List<? extends Component>>();

            components.add(Arrays.asList(new JComponent[]{targetPartLabel, _targetCombo}));

            // The mode row is added only when every part is a CadPart. Example: one CadPart plus
            // one other MeshPart gives a single target row.
            if(allCadParts)
            {
                components.add(Arrays.asList(new JComponent[]{new JLabel(BooleanModeDialog.BOOLEAN_MODE), _modeCombo}));
            }

            add(NeoGui.createGroupLayoutPanel(components), BorderLayout.CENTER);
        }
    }

}
