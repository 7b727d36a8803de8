// Stand-in for the host program's NeoCommandHelper: puts objects into command arguments as their keys.
package star.base.neo;

import java.util.Collection;
import java.util.Vector;

public class NeoCommandHelper {

    private NeoCommandHelper() {
    }

    public static void addClientServerObjectsTo(NeoProperty args, String key,
            Collection<? extends ClientServerObject> objects) {
        args.put(key, getObjectsAsKeys(objects));
    }

    public static Vector<ClientServerObjectKey> getObjectsAsKeys(Collection<? extends ClientServerObject> objects) {
        Vector<ClientServerObjectKey> keys = new Vector<>();
        for (ClientServerObject o : objects) {
            keys.add(o.getObjectKey());
        }
        return keys;
    }
}
