/*
 * Unites two or more input parts, taking its behaviour from the boolean parts operation.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryObjectGroup;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Unite Parts Operation", hint = "An operation to unite two or more parts")
public class UnitePartsOperation extends BooleanPartsOperation {

    public UnitePartsOperation(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Both overrides only delegate to the superclass; the second one adds the annotation that
     * shows the input selector as "Input Parts" at index 1.
     */
    @Override
    public GeometryObjectGroup getInputGeometryObjects() {
        return super.getInputGeometryObjects();
    }

    @StarBeanProperty(index = 1, display = "Input Parts", hint = "Input parts for the operation")
    @Override
    public DynamicQuerySelectorInput getInputGeometryObjectsInput() {
        return super.getInputGeometryObjectsInput();
    }
}
