// Stand-in for the host program's ReflectiveProperty: the node property the sheet makes for a bean getter/setter (hideable).
package star.coremodule.beaninfo;

import org.openide.nodes.Node;

public abstract class ReflectiveProperty<T> extends Node.Property<T> {

    public ReflectiveProperty(Class<T> type) {
        super(type);
    }
}
