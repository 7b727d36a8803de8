// Stand-in for the host program's ClientServerObjectFilter: a named filter that accepts or rejects objects.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public abstract class ClientServerObjectFilter extends NamedObject {

    public ClientServerObjectFilter(ClientServerObjectKey key) {
        super(key);
    }

    protected abstract boolean filterObjectSpecific(ClientServerObject obj);
}
