// Stand-in for the host program's StarFileOpenChooser: an open-file chooser with one filter per extension entry.
package star.coremodule.ui;

import java.io.File;

import star.base.neo.NeoExtensionFilenameFilter;
import star.base.neo.NeoFileChooser;
import star.common.Simulation;

public class StarFileOpenChooser extends NeoFileChooser {

    private boolean _extensionValidated = true;

    /**
     * Entry i of extensions may list several ("nas, bdf, dat"); it is described by descriptions[i]. One description
     * more, the last, is of a filter for all the extensions, which the chooser opens on.
     */
    public StarFileOpenChooser(String[] extensions, String[] descriptions, File dir, Simulation sim) {
        setDialogType(OPEN_DIALOG);
        addFilters(this, extensions, descriptions, dir, sim);
    }

    static void addFilters(NeoFileChooser fc, String[] extensions, String[] descriptions, File dir, Simulation sim) {
        fc.setCurrentDirectory(dir != null ? dir : sim != null ? new File(sim.getSessionPath()) : null);
        NeoExtensionFilenameFilter first = null;
        for (int i = 0; i < extensions.length && i < descriptions.length; i++) {
            NeoExtensionFilenameFilter f = new NeoExtensionFilenameFilter(extensions[i].split("\\s*,\\s*"),
                    descriptions[i]);
            fc.addChoosableFileFilter(f);
            first = first == null ? f : first;
        }
        if (descriptions.length > extensions.length) {
            first = new NeoExtensionFilenameFilter(extensions, descriptions[extensions.length]);
            fc.addChoosableFileFilter(first);
        }
        if (first != null) {
            fc.setFileFilter(first);
        }
    }

    /** Whether the approved file must pass the selected filter. */
    public void setExtensionValidated(boolean validated) {
        _extensionValidated = validated;
    }

    @Override
    public void approveSelection() {
        File f = getSelectedFile();
        if (_extensionValidated && f != null && getFileFilter() != null && !getFileFilter().accept(f)) {
            return;
        }
        super.approveSelection();
    }
}
