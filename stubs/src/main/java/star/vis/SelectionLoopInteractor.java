// Stand-in for the host program's SelectionLoopInteractor: the lasso tool of a scene.
package star.vis;

public class SelectionLoopInteractor {

    private boolean _cross;

    public void turnOnCross() {
        _cross = true;
    }

    public void turnOffCross() {
        _cross = false;
    }
}
