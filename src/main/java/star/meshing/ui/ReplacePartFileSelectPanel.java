/*
 * Lays out a path field, a Browse button and a Parameter button in a row. Browse opens a file
 * chooser filtered by the given extensions and writes the chosen path into the field. Parameter
 * finds the enclosing SimulationPanel, shows a file path parameter selector and writes the
 * parameter's reference string into the field. The field's document listener drops the remembered
 * parameter once the text no longer matches that string, so getParameter is empty after such an
 * edit.
 */
package star.meshing.ui;

import java.io.File;
import java.util.Optional;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileNameExtensionFilter;

import star.base.neo.NeoGui;
import star.common.FilePathGlobalParameter;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.objectselector.ObjectSelector;
import star.coremodule.objectselector.SelectorUtils;
import star.coremodule.ui.SimulationPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;

/**
 * The file a replace-parts operation reads: a path typed or browsed for, or a file path parameter
 * chosen from the simulation of the enclosing panel.
 */
public class ReplacePartFileSelectPanel extends JPanel {

    @StarField("Browse...")
    private static final String BROWSE = Localizer.getField("BROWSE");
    @StarField("Parameter...")
    private static final String PARAMETER = Localizer.getField("PARAMETER");
    @StarField("File Path Parameter")
    private static final String PARAMETER_TITLE = Localizer.getField("PARAMETER_TITLE");

    private final JTextField _path;
    private final JButton _browse = new JButton(BROWSE);
    private final JButton _parameterButton = new JButton(PARAMETER);
    /**
     * Set only by chooseParameter; it holds while the field shows its reference string.
     */
    private FilePathGlobalParameter _parameter = null;

    /**
     * extensions and descriptions are index-aligned; an extension entry may list several
     * extensions separated by commas.
     */
    public ReplacePartFileSelectPanel(String path, String[] extensions, String[] descriptions, boolean saveDialog,
            boolean directoriesOnly) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        _path = new JTextField(path, 20);
        // All three events go to typed, so inserts, removals and attribute changes each recheck
        // the text against the chosen parameter.
        _path.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                typed();
            }

            public void removeUpdate(DocumentEvent e) {
                typed();
            }

            public void changedUpdate(DocumentEvent e) {
                typed();
            }
        });
        _browse.addActionListener(e -> {
            // The chooser starts in the folder of the current text; for an empty text or a bare
            // file name getParentFile gives null and JFileChooser opens its default directory.
            JFileChooser chooser = new JFileChooser(new File(_path.getText()).getParentFile());
            chooser.setFileSelectionMode(directoriesOnly ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
            // Entries beyond the shorter array are ignored. An entry such as "stl, obj" splits
            // into two extensions, with the spaces around the comma dropped.
            for (int i = 0; i < extensions.length && i < descriptions.length; i++) {
                chooser.addChoosableFileFilter(new FileNameExtensionFilter(descriptions[i], extensions[i].split("\\s*,\\s*")));
            }
            int answer = saveDialog ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
            if (answer == JFileChooser.APPROVE_OPTION) {
                // Setting the text fires the document listener, which clears a chosen parameter
                // unless the new path equals its reference string.
                _path.setText(chooser.getSelectedFile().getPath());
            }
        });
        _parameterButton.addActionListener(e -> chooseParameter());
        add(_path);
        add(NeoGui.relatedHorizontalStrut());
        add(_browse);
        add(NeoGui.relatedHorizontalStrut());
        add(_parameterButton);
    }

    public String getText() {
        return _path.getText();
    }

    /**
     * The parameter chosen, unless a path was typed since.
     */
    public Optional<FilePathGlobalParameter> getParameter() {
        return Optional.ofNullable(_parameter);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        _path.setEnabled(enabled);
        _browse.setEnabled(enabled);
        _parameterButton.setEnabled(enabled);
    }

    private void typed() {
        // The comparison is exact, so even a trailing space typed after the reference string drops
        // the parameter.
        if (_parameter != null && !_path.getText().equals(_parameter.getReferenceString())) {
            _parameter = null;
        }
    }

    private void chooseParameter() {
        // Without an enclosing SimulationPanel or its simulation object there is nothing to pick
        // from, so the button does nothing.
        SimulationPanel owner = (SimulationPanel) SwingUtilities.getAncestorOfClass(SimulationPanel.class, this);
        SimulationProcessObject spo = owner == null ? null : owner.getSimulationProcessObject();
        if (spo == null) {
            return;
        }
        Simulation sim = spo.getSimulation();
        ObjectSelector selector = new ReplacePartsFilePathParameterSelector(sim, _parameter).getObjectSelector();
        // Cancel, closing the dialog, or OK with nothing selected leaves both the field and the
        // parameter unchanged.
        if (JOptionPane.showConfirmDialog(this, selector, PARAMETER_TITLE, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION || !selector.hasSelection()) {
            return;
        }
        Object chosen = SelectorUtils.createObject(sim, selector.getSelected().get(0));
        if (chosen instanceof FilePathGlobalParameter) {
            // The text is set before the field is assigned: setText first fires a removal that
            // leaves the field empty, and typed would clear a parameter already assigned here.
            _path.setText(((FilePathGlobalParameter) chosen).getReferenceString());
            _parameter = (FilePathGlobalParameter) chosen;
        }
    }
}
