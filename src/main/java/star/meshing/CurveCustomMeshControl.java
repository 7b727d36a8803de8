package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.ManagerWithFilterModel;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Mesh control on part curves.
 *
 * Mesh control on a curve.
 *
 */
@StarBean(display="Curve Control", hint="Mesh control on a curve")
public class CurveCustomMeshControl extends CustomMeshControl {

    public CurveCustomMeshControl(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Getter method for the property <tt>GeometryObjects</tt>.
     * @return The GeometryObjects.
     */
    @StarBeanProperty(display="Part Curves", hint="Part curves on which this control will be applied", link="GeometryObjects")
    public DynamicQuerySelectorInput getGeometryObjectsInput() {
        // A new input object is built on every call, wrapping the control's GeometryObjects group.
        return  new DynamicQuerySelectorInput((ManagerWithFilterModel) getGeometryObjects());
    }
}
