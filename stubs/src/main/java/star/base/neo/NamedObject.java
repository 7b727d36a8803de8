// Stand-in for the host program's NamedObject: an object its user can rename.
package star.base.neo;

public class NamedObject extends ClientServerObject {

    public NamedObject(ClientServerObjectKey key) {
        super(key);
    }

    public boolean canRename() {
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setPresentationName(String name) {
        if (getParent() instanceof ClientServerObjectManager) {
            ((ClientServerObjectManager) getParent()).rename(this, name);
        } else {
            setName(name);
        }
    }
}
