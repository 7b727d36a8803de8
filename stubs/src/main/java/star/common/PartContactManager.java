// Stand-in for the host program's PartContactManager: the simulation's part contacts.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectListArg;
import star.base.neo.NeoProperty;

public class PartContactManager extends ClientServerObjectManager<PartContact> implements GeometryManager {

    public PartContactManager(ClientServerObjectKey key) {
        super(key);
    }

    @Override
    public String getPresentationName() {
        return "Contacts";
    }

    @Override
    public Simulation getSimulation() {
        return (Simulation) getParent();
    }

    @Override
    public boolean childVisible() {
        return true;
    }

    @Override
    public int childOrder() {
        return 2;
    }

    @Override
    public boolean geometryVisible() {
        return true;
    }

    /** The contact between the two parts, either way round, or null. */
    public PartContact getPartContact(GeometryPart a, GeometryPart b) {
        for (PartContact c : getObjects()) {
            if ((c.getPart1() == a && c.getPart2() == b) || (c.getPart1() == b && c.getPart2() == a)) {
                return c;
            }
        }
        return null;
    }

    public List<PartContact> getPartContactsOf(GeometryPart part) {
        List<PartContact> l = new ArrayList<>();
        for (PartContact c : getObjects()) {
            if (c.getPart1() == part || c.getPart2() == part) {
                l.add(c);
            }
        }
        return l;
    }

    public PartContact createNewPartContact(GeometryPart a, GeometryPart b) {
        methodToJournal("createNewPartContact", new NeoJournableArgument[] {a, b});
        return contact(a, b);
    }

    public void createNewPartContacts(GeometryPart a, Collection<? extends GeometryPart> others) {
        methodToJournal("createNewPartContacts",
                new NeoJournableArgument[] {a, new NeoJournalObjectListArg(GeometryPart.class, others)});
        for (GeometryPart b : others) {
            contact(a, b);
        }
    }

    /** The contact between the two parts, made when there is none (the server's side of the create calls). */
    public PartContact contact(GeometryPart a, GeometryPart b) {
        PartContact c = getPartContact(a, b);
        if (c == null) {
            c = createObject(PartContact.class, a.getPresentationName() + "/" + b.getPresentationName());
            c.set("Part1", a);
            c.set("Part2", b);
        }
        return c;
    }

    public void removePartContact(GeometryPart a, GeometryPart b) {
        methodToJournal("removePartContact", new NeoJournableArgument[] {a, b});
        PartContact c = getPartContact(a, b);
        if (c != null) {
            remove(c);
        }
    }

    public void removePartContacts(GeometryPart a, Collection<? extends GeometryPart> others) {
        methodToJournal("removePartContacts",
                new NeoJournableArgument[] {a, new NeoJournalObjectListArg(GeometryPart.class, others)});
        for (GeometryPart b : others) {
            PartContact c = getPartContact(a, b);
            if (c != null) {
                remove(c);
            }
        }
    }

    // Surface contacts are matched on the server.

    public void createBaffleFromPartSurfaces(Collection<? extends PartSurface> surfaces) {
        surfaceContacts("createBaffleFromPartSurfaces", "CreateBaffleFromPartSurfaces", surfaces);
    }

    public Collection<PartSurfaceContact> createPeriodic(PartSurface a, PartSurface b) {
        return surfaceContacts("createPeriodic", "CreatePeriodicPartSurfaceContact", List.of(a, b));
    }

    public Collection<PartSurfaceContact> createWeakInPlaceContact(Collection<? extends PartSurface> surfaces) {
        return surfaceContacts("createWeakInPlaceContact", "CreateWeakInPlaceContact", surfaces);
    }

    private Collection<PartSurfaceContact> surfaceContacts(String method, String command,
            Collection<? extends PartSurface> surfaces) {
        methodToJournal(method, new NeoJournableArgument[] {new NeoJournalObjectListArg(PartSurface.class, surfaces)});
        NeoProperty args = new NeoProperty();
        StarCommandHelper.addPartSurfacesTo(args, surfaces);
        Vector<PartSurfaceContact> made = new Vector<>();
        for (ClientServerObject o : execute(command, args).getObjects("PartSurfaceContacts")) {
            made.add((PartSurfaceContact) o);
        }
        return made;
    }
}
