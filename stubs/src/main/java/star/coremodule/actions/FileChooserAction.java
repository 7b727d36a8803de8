// Stand-in for the host program's FileChooserAction: shows its subclass's file chooser and hands on the chosen file.
package star.coremodule.actions;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import star.base.neo.NeoFileChooser;

public abstract class FileChooserAction extends ActiveSimulationAction {

    protected abstract NeoFileChooser createFileChooser();

    protected abstract void fileSelected(File selectedFile);

    /** Whether a save chooser asks before an existing file is chosen. */
    protected boolean askOkToOverwrite() {
        return true;
    }

    @Override
    public void performAction() {
        NeoFileChooser chooser = createFileChooser();
        if (chooser != null && chooser.showDialog(null, null) == JFileChooser.APPROVE_OPTION) {
            filesChosen(chooser);
        }
    }

    void filesChosen(JFileChooser chooser) {
        File f = chooser.getSelectedFile();
        if (f == null) {
            return;
        }
        if (chooser.getDialogType() == JFileChooser.SAVE_DIALOG && f.exists() && askOkToOverwrite()
                && JOptionPane.showConfirmDialog(null, f.getPath() + " exists. Overwrite?", getName(),
                        JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        fileSelected(f);
    }
}
