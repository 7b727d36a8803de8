// Stand-in for the host program's SourceEditorPanel: a panel editing a source object, shown in a scene or a SourceEditorDialog.
package star.coremodule.ui;

import star.vis.Scene;

public class SourceEditorPanel extends SimulationPanel {

    protected Scene _scene;
    /** True while the panel applies its changes. */
    protected boolean _inApply;
    private String _title = "";

    public void setScene(Scene s) {
        _scene = s;
    }

    public Scene getScene() {
        return _scene;
    }

    public void setTitle(String title) {
        _title = title;
    }

    public String getTitle() {
        return _title;
    }
}
