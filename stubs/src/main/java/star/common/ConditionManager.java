// Stand-in for the host program's ConditionManager: holds an object's mesh conditions and values, one per class.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.locale.annotation.StarBean;

public class ConditionManager extends ClientServerObjectManager<ClientServerObject> {

    public ConditionManager(ClientServerObjectKey key) {
        super(key);
    }

    /** The condition of that class, made on first use. */
    public <T extends ClientServerObject> T get(Class<T> type) {
        for (ClientServerObject o : getObjects()) {
            if (type.isInstance(o)) {
                return type.cast(o);
            }
        }
        StarBean bean = type.getAnnotation(StarBean.class);
        return createObject(type, bean == null ? type.getSimpleName() : bean.display());
    }
}
