// Stand-in for the host program's ServerFileEditor: edits a File property as a path, with a file chooser as custom editor.
package star.coremodule.beaninfo;

import java.awt.Component;
import java.beans.PropertyEditorSupport;
import java.io.File;

import javax.swing.JFileChooser;

import org.openide.explorer.propertysheet.ExPropertyEditor;
import org.openide.explorer.propertysheet.PropertyEnv;

import star.base.neo.NeoExtensionFilenameFilter;
import star.common.Simulation;

public class ServerFileEditor extends PropertyEditorSupport implements ExPropertyEditor {

    private PropertyEnv _env;
    private String[] _extensions = new String[0];
    private String[] _descriptions = new String[0];

    @Override
    public void attachEnv(PropertyEnv env) {
        _env = env;
    }

    /** The simulation of the edited objects. */
    public Simulation getSimulation() {
        return NetbeansPropertyUtils.getSimulation(NetbeansPropertyUtils.getSourceNodesFromPropertyEnv(_env));
    }

    public Simulation getRootObject() {
        return getSimulation();
    }

    /** Entry i (which may list several extensions, "a, b") goes with description i. */
    public void setFileFilterExtensions(String[] extensions) {
        _extensions = extensions.clone();
    }

    public void setFilterDescriptions(String[] descriptions) {
        _descriptions = descriptions.clone();
    }

    @Override
    public String getAsText() {
        Object v = getValue();
        return v == null ? "" : v instanceof File ? ((File) v).getPath() : v.toString();
    }

    @Override
    public void setAsText(String path) {
        setValue(new File(path));
    }

    @Override
    public boolean supportsCustomEditor() {
        return true;
    }

    /** A chooser on the current value; picking a file (or folder, as the property's "directories" flag says) sets it. */
    @Override
    public Component getCustomEditor() {
        JFileChooser chooser = new JFileChooser();
        chooser.setControlButtonsAreShown(false);
        Object dirs = _env == null ? null : _env.getFeatureDescriptor().getValue("directories");
        Object files = _env == null ? null : _env.getFeatureDescriptor().getValue("files");
        chooser.setFileSelectionMode(Boolean.TRUE.equals(dirs)
                ? Boolean.FALSE.equals(files) ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_AND_DIRECTORIES
                : JFileChooser.FILES_ONLY);
        for (int i = 0; i < _extensions.length && i < _descriptions.length; i++) {
            chooser.addChoosableFileFilter(new NeoExtensionFilenameFilter(_extensions[i].split("\\s*,\\s*"),
                    _descriptions[i]));
        }
        if (getValue() instanceof File) {
            chooser.setSelectedFile((File) getValue());
        }
        chooser.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, e -> {
            if (chooser.getSelectedFile() != null) {
                setValue(chooser.getSelectedFile());
            }
        });
        return chooser;
    }
}
