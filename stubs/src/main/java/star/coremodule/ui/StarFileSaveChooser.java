// Stand-in for the host program's StarFileSaveChooser: a save-file chooser with one filter per extension entry.
package star.coremodule.ui;

import java.io.File;

import star.base.neo.NeoFileChooser;
import star.common.Simulation;

public class StarFileSaveChooser extends NeoFileChooser {

    public StarFileSaveChooser(String[] extensions, String[] descriptions, File dir, Simulation sim) {
        setDialogType(SAVE_DIALOG);
        StarFileOpenChooser.addFilters(this, extensions, descriptions, dir, sim);
    }
}
