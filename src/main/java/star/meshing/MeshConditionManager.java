/*
 * Client-side container for mesh conditions whose parent is a model part, marked as a groupable,
 * visible condition manager.
 */
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;
import star.common.ModelPart;
import star.common.ObjectWithConditions;
import star.locale.annotation.StarBean;

/**
 * The mesh condition manager, which acts as a container for mesh conditions.
 */
@StarBean(display="Mesh Conditions", hint = "Mesh conditions")
public class MeshConditionManager extends ConditionManager implements ObjectWithConditions.GroupableConditionManager, ObjectWithConditions.VisibleConditionManager {
    public MeshConditionManager(ClientServerObjectKey key) {
        super(key);
    }

    public ModelPart getModelPart() {
        // Throws ClassCastException if the parent is not a ModelPart.
        return (ModelPart) (Object) getParent();
    }
}
