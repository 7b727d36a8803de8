// Stand-in for the host program's SelectWidget: a pick widget of a scene, holding its properties; with no view, the faces of the part surfaces selected in the tree are its picks.
package star.vis.scenegraph.ui;

import java.util.Observable;

import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.common.PartSurface;
import star.coremodule.SimulationProcessObject;
import star.vis.scenegraph.DrawableScene;
import star.vis.scenegraph.SelectTool;

public class SelectWidget {

    private final Observable _selectionChanged = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };
    private NeoProperty _properties = new NeoProperty();
    private final SelectTool _selectTool;
    private final SimulationProcessObject _spo = SimulationProcessObject.getActive();
    private final NeoObserver _treePicks = new NeoObserver() {
        @Override
        public void update(NeoSubject subject, Object aspect) {
            pickFaces();
        }
    };

    public SelectWidget(DrawableScene scene) {
        _selectTool = scene.getSelectTool();
        if (_spo != null) {
            _spo.getSelectionChangedObservable().addObserver(_treePicks);
        }
    }

    /**
     * Each face (patch id) of the part surfaces selected in the tree that is on the pick list ("part:face") is picked
     * in turn: the first alone, the others with Ctrl; the body is the part (its key id).
     */
    private void pickFaces() {
        boolean controlDown = false;
        SelectTool.PickResult pick;
        for (int x = 0; (pick = _selectTool.pickNode(x, 0)) != null; x++) {
            if (!(pick.getClientServerObject() instanceof PartSurface)) {
                continue;
            }
            PartSurface s = (PartSurface) pick.getClientServerObject();
            for (Object face : s.getVector("Patches")) {
                if (_properties.getVector("PickList").contains(s.getPart().getPresentationName() + ":" + face)) {
                    _properties.put("PickedFace", ((Number) face).intValue());
                    _properties.put("SelectedBodyTag", s.getPart().getObjectKey().getId());
                    _properties.put("ControlDown", controlDown);
                    controlDown = true;
                    _selectionChanged.notifyObservers();
                }
            }
        }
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

    /** The widget no longer picks. */
    public void finish() {
        if (_spo != null) {
            _spo.getSelectionChangedObservable().deleteObserver(_treePicks);
        }
    }
}
