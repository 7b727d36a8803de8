// Stand-in for the host program's FilesChooserAction: a file chooser action that also takes several files at once.
package star.coremodule.actions;

import java.io.File;

import javax.swing.JFileChooser;

public abstract class FilesChooserAction extends FileChooserAction {

    protected abstract void fileSelected(File[] selectedFiles);

    @Override
    void filesChosen(JFileChooser chooser) {
        File[] files = chooser.isMultiSelectionEnabled() ? chooser.getSelectedFiles() : new File[0];
        if (files.length > 1) {
            fileSelected(files);
        } else {
            super.filesChosen(chooser);
        }
    }
}
