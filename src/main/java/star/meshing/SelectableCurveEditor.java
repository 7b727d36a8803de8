package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;

/**
 * Server-side editor of a set of curves in a scene, started by
 * PartRepresentation.startSelectableCurveEditor. It holds the curves being edited and the curves
 * picked in the scene, and tells the server about each change so the scene shows them. Nothing
 * here is journaled, like starting and stopping the editor.
 */
@StarBean(display = "Selectable Curve Editor", hint = "Selects and edits curves in a scene")
public class SelectableCurveEditor extends ClientServerObject {

    private final Set<NamedObject> _curves = new LinkedHashSet<NamedObject>();
    private final Set<NamedObject> _selected = new LinkedHashSet<NamedObject>();

    public SelectableCurveEditor(ClientServerObjectKey key) {
        super(key);
    }

    /** The picked curves, in the order they were picked; a copy. */
    public synchronized Collection<NamedObject> getSelected() {
        return new ArrayList<NamedObject>(_selected);
    }

    public void selectCurve(NamedObject curve) {
        synchronized (this) {
            _selected.add(curve);
        }
        send("SelectableCurveEditorSelectCurves", Collections.singletonList(curve));
    }

    public void deselectCurve(NamedObject curve) {
        synchronized (this) {
            _selected.remove(curve);
        }
        send("SelectableCurveEditorDeselectCurves", Collections.singletonList(curve));
    }

    public void deselectAll() {
        send("SelectableCurveEditorDeselectCurves", clear(_selected));
    }

    public void addCurve(NamedObject curve) {
        addCurves(Collections.singletonList(curve));
    }

    public void addCurves(Collection<? extends NamedObject> curves) {
        synchronized (this) {
            _curves.addAll(curves);
        }
        send("SelectableCurveEditorAddCurves", curves);
    }

    /** Adds the picked curves to the edited ones; they stay picked. */
    public void addSelected() {
        addCurves(getSelected());
    }

    public void removeCurve(NamedObject curve) {
        synchronized (this) {
            _curves.remove(curve);
        }
        send("SelectableCurveEditorRemoveCurves", Collections.singletonList(curve));
    }

    /** Removes the picked curves from the edited ones; they stay picked. */
    public void removeSelected() {
        Collection<NamedObject> selected = getSelected();
        synchronized (this) {
            _curves.removeAll(selected);
        }
        send("SelectableCurveEditorRemoveCurves", selected);
    }

    public void removeAll() {
        send("SelectableCurveEditorRemoveCurves", clear(_curves));
    }

    private synchronized Collection<NamedObject> clear(Set<NamedObject> set) {
        Collection<NamedObject> removed = new ArrayList<NamedObject>(set);
        set.clear();
        return removed;
    }

    private void send(String command, Collection<? extends NamedObject> curves) {
        NeoProperty args = new NeoProperty();
        args.put("Curves", curves);
        execute(command, args);
    }
}
