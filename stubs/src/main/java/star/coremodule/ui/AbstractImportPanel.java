// Stand-in for the host program's AbstractImportPanel: one page of the import dialog, which imports on OK.
package star.coremodule.ui;

import javax.swing.JPanel;

public abstract class AbstractImportPanel extends JPanel {

    /** The page's title in the import dialog. */
    public String getDescription() {
        return "";
    }

    /** Runs the import with the page's settings; the dialog calls it on OK. */
    public void doImport() {
    }
}
