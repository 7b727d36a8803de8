// Stand-in for the host program's PartContactGroup: the contacts of the part that owns it.
package star.common;

import java.util.ArrayList;
import java.util.Collection;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObject;

public class PartContactGroup extends ClientServerObject {

    public PartContactGroup(ClientServerObjectKey key) {
        super(key);
    }

    private PartContactManager manager() {
        return Simulation.getInstance(this).getManagerManager().get(PartContactManager.class);
    }

    public Collection<PartContact> getObjects() {
        return manager().getPartContactsOf((GeometryPart) getParent());
    }

    /** Makes the owner part contact exactly the given parts. */
    public void setPartsContacted(GeometryPart part, Collection<? extends GeometryPart> parts) {
        PartContactManager m = manager();
        for (PartContact c : getObjects()) {
            GeometryPart other = c.getPart1() == part ? c.getPart2() : c.getPart1();
            if (!parts.contains(other)) {
                m.removePartContact(part, other);
            }
        }
        Collection<GeometryPart> added = new ArrayList<>();
        for (GeometryPart p : parts) {
            if (m.getPartContact(part, p) == null) {
                added.add(p);
            }
        }
        if (!added.isEmpty()) {
            m.createNewPartContacts(part, added);
        }
        firePropertyChange("Objects");
    }

    /** A part's contact as a selector entry, named after the other part. */
    public static class PCproxy {

        private final PartContact _contact;
        private final GeometryPart _part;

        public PCproxy(PartContact contact, GeometryPart part) {
            _contact = contact;
            _part = part;
        }

        public GeometryPart getParent() {
            return _part;
        }

        @Override
        public String toString() {
            GeometryPart other = _contact.getPart1() == _part ? _contact.getPart2() : _contact.getPart1();
            return other == null ? _contact.getPresentationName() : other.getPresentationName();
        }
    }
}
