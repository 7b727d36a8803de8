// Stand-in for the host program's DrawableInteractor: the widgets that get a scene's mouse events first.
package star.vis.scenegraph;

import java.util.LinkedList;

import star.vis.scenegraph.ui.SelectWidget;

public class DrawableInteractor {

    private final LinkedList<SelectWidget> _widgets = new LinkedList<>();

    public synchronized void addFirst(SelectWidget w) {
        _widgets.addFirst(w);
    }

    public synchronized void removeWidget(SelectWidget w) {
        _widgets.remove(w);
    }
}
