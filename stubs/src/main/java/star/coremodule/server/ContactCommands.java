// Stand-in for the host's server side of contacts: part and surface contacts and the contact browsers, kept on the tree.
package star.coremodule.server;

import java.util.ArrayList;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.base.neo.ServerConnection;
import star.common.GeometryPart;
import star.common.PartContact;
import star.common.PartContactManager;
import star.common.PartSurface;
import star.common.PartSurfaceContact;
import star.common.PartSurfaceContactManager;
import star.common.Simulation;
import star.meshing.BafflePartSurfaceContact;
import star.meshing.ClosePartBrowser;
import star.meshing.InPlacePartSurfaceContact;
import star.meshing.PartContactsBrowser;
import star.meshing.PartsBrowser;
import star.meshing.PeriodicPartSurfaceContact;

/**
 * No proximity is computed: a contact search makes a part contact for each pair of the parts named. A browser keeps
 * its lists as "BrowsedObjects" (keys) and its current object as the reference "SelectedObject".
 */
public class ContactCommands implements ServerConnection.CommandGroup {

    private static final String BROWSED = "BrowsedObjects";
    private static final String SELECTED = "SelectedObject";

    @Override
    public void register(ServerConnection server) {
        server.addHandler("FindPartPartContacts", (t, a) -> findContacts(t, a.getObjects("Parts"), a));
        server.addHandler("CreatePeriodicPartSurfaceContact",
                (t, a) -> surfaceContacts(t, a, PeriodicPartSurfaceContact.class, true));
        server.addHandler("CreateWeakInPlaceContact",
                (t, a) -> surfaceContacts(t, a, InPlacePartSurfaceContact.class, true));
        server.addHandler("CreateBaffleFromPartSurfaces",
                (t, a) -> surfaceContacts(t, a, BafflePartSurfaceContact.class, false));
        // the part/part contacts browser
        server.addHandler("StartPartContactsBrowser", ContactCommands::startContactsBrowser);
        server.addHandler("SelectObjectInBrowser", ContactCommands::select);
        server.addHandler("ShowOtherObjectsInBrowser", (t, a) -> set(t, "ShowOtherParts", a.getBoolean("Show")));
        server.addHandler("PartContactsBrowserDeleteContactsOnAllSources", (t, a) -> deleteInBrowser(t, 0));
        server.addHandler("PartContactsBrowserDeleteContactOnSelectedParts", (t, a) -> deleteInBrowser(t, 1));
        server.addHandler("PartContactsBrowserDeleteSelectedPartSurfaceContact", (t, a) -> deleteInBrowser(t, 2));
        server.addHandler("StopPartContactsBrowser", ContactCommands::stop);
        // the close-part browser
        server.addHandler("StartClosePartBrowser", ContactCommands::startClosePartBrowser);
        server.addHandler("ClosePartBrowserGetSourceParts", (t, a) -> parts(t.getObjectVector("Sources")));
        server.addHandler("ClosePartBrowserGetTargetParts", (t, a) -> parts(partsInContact(t, source(t))));
        server.addHandler("ClosePartBrowserSetSourcePart", (t, a) -> set(t, "SourcePart", a.get("SourcePart")));
        server.addHandler("ClosePartBrowserSetCurrentTargetPart", (t, a) -> set(t, "TargetPart", a.get("TargetPart")));
        server.addHandler("ClosePartBrowserRemovePartContact", (t, a) -> {
            contacts(t).remove((PartContact) a.getObject("Contact", null));
            return null;
        });
        server.addHandler("ClosePartBrowserAutoFindPartContacts",
                (t, a) -> findContacts(t, t.getObjectVector("Sources"), a));
        server.addHandler("ClosePartBrowserAutoFindPartContactsOnSelectedSource", (t, a) -> {
            for (ClientServerObject other : t.<ClientServerObject>getObjectVector("Sources")) {
                findContacts(t, List.of(source(t), other), a);
            }
            return null;
        });
        server.addHandler("ClosePartBrowserClearContactsOnAllSources",
                (t, a) -> clearContacts(t, t.getObjectVector("Sources")));
        server.addHandler("ClosePartBrowserClearContactsOnSelectedSource",
                (t, a) -> clearContacts(t, List.of(source(t))));
        server.addHandler("StopClosePartBrowser", ContactCommands::stop);
    }

    private static PartContactManager contacts(ClientServerObject target) {
        return Simulation.getInstance(target).get(PartContactManager.class);
    }

    private static NeoProperty set(ClientServerObject target, String name, Object value) {
        target.set(name, value);
        return null;
    }

    /** A contact for each pair of the parts (none of a part with itself), with the tolerance asked for. */
    private static NeoProperty findContacts(ClientServerObject target, List<? extends ClientServerObject> parts,
            NeoProperty args) {
        for (int i = 0; i < parts.size(); i++) {
            for (int j = i + 1; j < parts.size(); j++) {
                if (parts.get(i) != parts.get(j)) {
                    contacts(target).contact((GeometryPart) parts.get(i), (GeometryPart) parts.get(j))
                            .set("Tolerance", args.getDouble("Tolerance"));
                }
            }
        }
        return null;
    }

    /**
     * {PartSurfaces} -> PartSurfaceContacts: a paired contact joins the first two surfaces, under the contact of their
     * parts; otherwise each surface gets its own, under its part's contact with itself.
     */
    private static NeoProperty surfaceContacts(ClientServerObject target, NeoProperty args,
            Class<? extends PartSurfaceContact> type, boolean paired) {
        List<ClientServerObject> surfaces = args.getObjects("PartSurfaces");
        List<PartSurfaceContact> made = new ArrayList<>();
        for (int i = 0; i < (paired ? 1 : surfaces.size()); i++) {
            PartSurface a = (PartSurface) surfaces.get(i);
            PartSurface b = paired ? (PartSurface) surfaces.get(1) : a;
            PartContact pc = contacts(target).contact(a.getPart(), b.getPart());
            PartSurfaceContactManager m = pc.has(PartSurfaceContactManager.class);
            if (m == null) {
                m = (PartSurfaceContactManager) pc.getClientServerObject("PartSurfaceContactManager");
            }
            PartSurfaceContact c = m.createObject(type, a.getPresentationName() + "/" + b.getPresentationName());
            c.set("PartSurface0", a);
            c.set("PartSurface1", b);
            c.set("ShowProxySurface", !paired);
            made.add(c);
            contactsChanged(pc);
        }
        return PartEditCommands.result("PartSurfaceContacts", made);
    }

    /** Tells the part contact's observers (its node in the tree) that its surface contacts changed. */
    private static void contactsChanged(PartContact pc) {
        pc.set(PartContactManager.CHILDREN, null);
    }

    // ----- the part/part contacts browser -----

    /** {Parts, DescriptionSource, Scene} -> Browser: sources are the parts; targets and surface contacts follow. */
    private static NeoProperty startContactsBrowser(ClientServerObject target, NeoProperty args) {
        PartContactsBrowser b = target.getObjectRegistry().create(PartContactsBrowser.class, target,
                "PartContactsBrowser");
        b.setSilently("DescriptionSource", args.get("DescriptionSource"));
        b.setSilently("Scene", args.get("Scene"));
        for (PartsBrowser pb : List.of(b.getSourcePartsBrowser(), b.getTargetPartsBrowser(),
                b.getPartSurfaceContactsBrowser())) {
            pb.setSilently(SELECTED, null);
        }
        fill(b.getSourcePartsBrowser(), args.getObjects("Parts"));
        refresh(b);
        return PartEditCommands.result("Browser", b);
    }

    private static ClientServerObject selected(PartsBrowser pb) {
        return pb.getSelectedObject();
    }

    /** Lists the objects in the browser, keeping its current object when still listed, else the first. */
    private static void fill(PartsBrowser pb, List<? extends ClientServerObject> objects) {
        NeoProperty keys = new NeoProperty();
        keys.put(BROWSED, objects);
        pb.setSilently(BROWSED, keys.get(BROWSED));
        ClientServerObject current = selected(pb);
        show(pb, current != null && objects.contains(current) ? current : objects.isEmpty() ? null : objects.get(0));
    }

    /** Makes the object the browser's current one and sets where it can step to. */
    private static void show(PartsBrowser pb, ClientServerObject o) {
        List<ClientServerObject> objects = pb.getObjectVector(BROWSED);
        int i = objects.indexOf(o);
        boolean changed = selected(pb) != o;
        pb.setSilently(SELECTED, o);
        pb.setSilently("HasFirst", i > 0);
        pb.setSilently("HasPrevious", i > 0);
        pb.setSilently("HasNext", i >= 0 && i < objects.size() - 1);
        if (changed) {
            pb.set("HasLast", i >= 0 && i < objects.size() - 1);
        } else {
            pb.setSilently("HasLast", i >= 0 && i < objects.size() - 1);
        }
    }

    /** The targets of the current source (parts it contacts), then the surface contacts of the current pair. */
    private static void refresh(PartContactsBrowser b) {
        fill(b.getTargetPartsBrowser(), partsInContact(b, selected(b.getSourcePartsBrowser())));
        fillSurfaceContacts(b);
    }

    private static void fillSurfaceContacts(PartContactsBrowser b) {
        PartContact pc = current(b);
        fill(b.getPartSurfaceContactsBrowser(), pc == null ? List.of() : pc.getChildren().stream()
                .map(ClientServerObject.class::cast).toList());
    }

    private static PartContact current(PartContactsBrowser b) {
        ClientServerObject s = selected(b.getSourcePartsBrowser());
        ClientServerObject t = selected(b.getTargetPartsBrowser());
        return s == null || t == null ? null : contacts(b).getPartContact((GeometryPart) s, (GeometryPart) t);
    }

    private static List<GeometryPart> partsInContact(ClientServerObject target, ClientServerObject part) {
        List<GeometryPart> others = new ArrayList<>();
        if (part instanceof GeometryPart) {
            for (PartContact c : contacts(target).getPartContactsOf((GeometryPart) part)) {
                others.add(c.getPart1() == part ? c.getPart2() : c.getPart1());
            }
        }
        return others;
    }

    /** {WhichPart: First, Previous, Next, Last or Object[, Object]}; a new source or target renews what follows. */
    private static NeoProperty select(ClientServerObject target, NeoProperty args) {
        PartsBrowser pb = (PartsBrowser) target;
        List<ClientServerObject> objects = pb.getObjectVector(BROWSED);
        if (objects.isEmpty()) {
            return null;
        }
        int i = objects.indexOf(selected(pb));
        switch (args.getString("WhichPart")) {
            case "First" -> i = 0;
            case "Previous" -> i = Math.max(0, i - 1);
            case "Next" -> i = Math.min(objects.size() - 1, i + 1);
            case "Last" -> i = objects.size() - 1;
            default -> i = objects.indexOf(args.getObject("Object", null));
        }
        show(pb, i < 0 ? null : objects.get(i));
        PartContactsBrowser b = (PartContactsBrowser) pb.getParent();
        if (pb == b.getSourcePartsBrowser()) {
            refresh(b);
        } else if (pb == b.getTargetPartsBrowser()) {
            fillSurfaceContacts(b);
        }
        return null;
    }

    /** 0: every contact of the sources; 1: the contact of the current source and target; 2: the current surface contact. */
    private static NeoProperty deleteInBrowser(ClientServerObject target, int which) {
        PartContactsBrowser b = (PartContactsBrowser) target;
        if (which == 0) {
            clearContacts(b, b.getSourcePartsBrowser().getObjectVector(BROWSED));
        } else if (which == 1 && current(b) != null) {
            contacts(b).remove(current(b));
        } else if (which == 2 && selected(b.getPartSurfaceContactsBrowser()) instanceof PartSurfaceContact) {
            PartSurfaceContact c = (PartSurfaceContact) selected(b.getPartSurfaceContactsBrowser());
            PartContact pc = (PartContact) c.getManager().getParent();
            c.getManager().remove(c);
            contactsChanged(pc);
        }
        refresh(b);
        return null;
    }

    private static NeoProperty clearContacts(ClientServerObject target, List<? extends ClientServerObject> parts) {
        for (ClientServerObject p : parts) {
            if (p instanceof GeometryPart) {
                contacts(target).removeObjects(contacts(target).getPartContactsOf((GeometryPart) p));
            }
        }
        return null;
    }

    /** The browser and its part browsers leave the registry; the objects they refer to stay. */
    private static NeoProperty stop(ClientServerObject target, NeoProperty args) {
        for (ClientServerObject c : target.getNamedChildren()) {
            if (c instanceof PartsBrowser) {
                c.disconnect();
            }
        }
        target.disconnect();
        return null;
    }

    // ----- the close-part browser -----

    /** {Parts} -> Browser: the parts are its sources, the first one current. */
    private static NeoProperty startClosePartBrowser(ClientServerObject target, NeoProperty args) {
        ClosePartBrowser b = target.getObjectRegistry().create(ClosePartBrowser.class, target, "ClosePartBrowser");
        b.setSilently("Sources", args.get("Parts"));
        b.setSilently("SourcePart", args.getObjects("Parts").isEmpty() ? null : args.getVector("Parts").get(0));
        return PartEditCommands.result("Browser", b);
    }

    private static ClientServerObject source(ClientServerObject browser) {
        Object key = browser.getProperty("SourcePart");
        return key instanceof ClientServerObjectKey ? ((ClientServerObjectKey) key).getObject() : null;
    }

    private static NeoProperty parts(List<? extends ClientServerObject> parts) {
        return PartEditCommands.result("Parts", parts);
    }
}
