/*
 * A property-sheet node for CAD part import options that keeps CoincidentFacesTolerance editable
 * only while FindCoincidentFaces is true. The constructor applies this rule once, and a weakly
 * registered listener on FindCoincidentFaces reapplies it on each change.
 */
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.openide.util.WeakListeners;

import star.base.neo.ui.ClientServerObjectNode;
import star.meshing.CadPartImporterOptions;

public class CadPartImporterOptionsNode extends ClientServerObjectNode {
    public CadPartImporterOptionsNode(CadPartImporterOptions option) throws IntrospectionException {
        super(option);

        _option = option;

        // Stored in the final _listener field so the weakly registered wrapper keeps a live target
        // for as long as this node exists.
        _listener = new CadPartImporterOptionsListener();

        _option.addPropertyChangeListener("FindCoincidentFaces",
                WeakListeners.propertyChange(_listener, "FindCoincidentFaces", _option));
        setPropertyWriteAllowedAppropriately();
    }

    private void setPropertyWriteAllowedAppropriately() {
        boolean enabled = _option.getFindCoincidentFaces();

        // When FindCoincidentFaces is true, the tolerance is writable; when it is false, the
        // tolerance becomes read-only.
        if (enabled) {
            setPropertyWriteAllowed("CoincidentFacesTolerance", true);
        } else {
            setPropertyWriteAllowed("CoincidentFacesTolerance", false);
        }
    }

    private class CadPartImporterOptionsListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            setPropertyWriteAllowedAppropriately();
        }
    }

    private final CadPartImporterOptionsListener _listener;
    protected CadPartImporterOptions _option;
}
