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

    @Override
    public Collection<Object> getChildren() {
        return new ArrayList<>(getObjects());
    }
}
