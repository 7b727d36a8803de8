// Stand-in for the host program's VisSettings: the user's visualization preferences.
package star.coremodule.services;

public class VisSettings {

    private static final VisSettings DEFAULT = new VisSettings();

    private boolean _highlight = true;

    public static VisSettings getDefault() {
        return DEFAULT;
    }

    /** Whether selected objects are highlighted in scenes. */
    public boolean isHighlight() {
        return _highlight;
    }
}
