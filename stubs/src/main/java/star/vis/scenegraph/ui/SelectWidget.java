// Stand-in for the host program's SelectWidget: a pick widget of a scene, holding its properties (no picks come from a view here).
package star.vis.scenegraph.ui;

import java.util.Observable;

import star.base.neo.NeoProperty;
import star.vis.scenegraph.DrawableScene;

public class SelectWidget {

    private final Observable _selectionChanged = new Observable();
    private NeoProperty _properties = new NeoProperty();

    public SelectWidget(DrawableScene scene) {
    }

    public NeoProperty getProperties() {
        return _properties;
    }

    public void setProperties(NeoProperty properties) {
        _properties = properties;
    }

    public Observable getSelectionChangedObservable() {
        return _selectionChanged;
    }

    public void finish() {
    }
}
