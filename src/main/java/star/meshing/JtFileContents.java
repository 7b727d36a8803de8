package star.meshing;

/**
 * What a JT file holds: B-rep bodies, tessellated bodies, or both. Filled by the import manager's
 * queryJtFileContents and read by the JT import panel to pick the import mode.
 */
public class JtFileContents {

    private boolean _hasBrep = false;
    private boolean _hasTessellation = false;

    public JtFileContents() {
    }

    public boolean getHasBrep() {
        return _hasBrep;
    }

    public void setHasBrep(boolean hasBrep) {
        _hasBrep = hasBrep;
    }

    public boolean getHasTessellation() {
        return _hasTessellation;
    }

    public void setHasTessellation(boolean hasTessellation) {
        _hasTessellation = hasTessellation;
    }
}
