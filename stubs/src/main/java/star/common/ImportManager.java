// Stand-in for the host program's ImportManager: what the host can import, and its importer interfaces.
package star.common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.AbstractImportPanel;

public class ImportManager extends SimulationObject {

    /** Imports files of its extensions. */
    public interface Importer {

        String[] getExtensions();

        default String[] getHiddenExtensions() {
            return new String[0];
        }

        String[] getDescriptions();

        void doImport(SimulationProcessObject simObj, File[] files);
    }

    /** An importer whose options are set on a panel. */
    public interface ImporterWithPanel extends Importer {

        AbstractImportPanel getImporterPanel(SimulationProcessObject simObj, File[] files);
    }

    public ImportManager(ClientServerObjectKey key) {
        super(key);
    }

    /** The host's own surface importers: none in the stand-in. */
    public List<Importer> getSurfaceImporters() {
        return new ArrayList<>();
    }

    public boolean canImportJt() {
        return getBoolean("CanImportJt");
    }

    public boolean canImportMedina() {
        return getBoolean("CanImportMedina");
    }

    /** The units the JT file declares, as the server reads them (null when it names none). */
    public Units getJtFileUnits(File file) {
        NeoProperty args = new NeoProperty();
        args.put("filename", file.getAbsolutePath());
        return (Units) execute("GetJtFileUnits", args).getObject("Units", getObjectRegistry());
    }

    /** Asks the server what the JT file holds; the stand-in reads no JT files, so the contents stay as given. */
    public void queryJtFileContents(String filename, Object contents) {
        NeoProperty args = new NeoProperty();
        args.put("filename", filename);
        execute("QueryJtFileContents", args);
    }
}
