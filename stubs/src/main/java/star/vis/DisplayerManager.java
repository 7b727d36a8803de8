// Stand-in for the host program's DisplayerManager: the displayers of a scene.
package star.vis;

import java.util.ArrayList;
import java.util.Collection;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class DisplayerManager extends ClientServerObjectManager<Displayer> {

    public DisplayerManager(ClientServerObjectKey key) {
        super(key);
    }

    public PartDisplayer createPartDisplayer(String name) {
        return createObject(PartDisplayer.class, name);
    }

    /** The numbers say what kind of displayer the renderer makes; they are only kept here. */
    public PartDisplayer createPartDisplayer(String name, int kind) {
        PartDisplayer pd = createPartDisplayer(name);
        pd.set("Kind", kind);
        return pd;
    }

    public PartDisplayer createPartDisplayer(String name, int kind, int variant) {
        PartDisplayer pd = createPartDisplayer(name, kind);
        pd.set("Variant", variant);
        return pd;
    }

    public void deleteDisplayer(Displayer d) {
        remove(d);
    }

    @Override
    public Collection<Object> getChildren() {
        return new ArrayList<>(getObjects());
    }
}
