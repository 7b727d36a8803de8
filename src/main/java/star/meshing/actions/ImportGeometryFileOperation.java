package star.meshing.actions;

import java.io.File;
import java.util.List;

import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.vis.Scene;

/**
 * Imports geometry files under the simulation lock: one file through doImport, several through
 * doMultiImport (the subclass decides which). Afterwards it opens a new scene when asked to.
 */
public abstract class ImportGeometryFileOperation extends SimulationLockOperation {

    @StarField("Geometry Scene")
    private static final String SCENE_NAME = Localizer.getField("SCENE_NAME");

    protected final File[] _selectedFiles;
    private final boolean _openScene;

    public ImportGeometryFileOperation(SimulationProcessObject simDataObj, File[] selectedFiles, boolean openScene) {
        super(simDataObj);
        _selectedFiles = selectedFiles == null ? new File[0] : selectedFiles;
        _openScene = openScene;
    }

    protected abstract void doImport(String filename);

    protected abstract void doMultiImport(List<String> filenames);

    /** Runs after the import: opens a new scene when asked to. */
    @Override
    protected void finish() {
        super.finish();
        if (_openScene && _selectedFiles.length > 0) {
            Scene scene = getSimulation().getSceneManager().createScene(SCENE_NAME);
            scene.initialize();
            scene.activate();
        }
    }
}
