// Stand-in for the host program's PartSurfaceManager: a part's surfaces, with the host's surface splits.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoDoubleArg;
import star.base.neo.NeoEnumArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectListArg;
import star.base.neo.NeoProperty;
import star.base.neo.NeoStringArg;

public class PartSurfaceManager extends ClientServerObjectManager<PartSurface> {

    public PartSurfaceManager(ClientServerObjectKey key) {
        super(key);
    }

    public GeometryPart getPart() {
        return (GeometryPart) getParent();
    }

    public Collection<PartSurface> getPartSurfaces() {
        return getObjects();
    }

    /** The surfaces that are not proxies of surfaces elsewhere. */
    public Collection<PartSurface> getNonProxySurfaces() {
        List<PartSurface> l = new ArrayList<>();
        for (PartSurface s : getObjects()) {
            if (!(s instanceof PartSurfaceProxy)) {
                l.add(s);
            }
        }
        return l;
    }

    public PartSurface createEmptyPartSurface(String name) {
        PartSurface s = createObject(PartSurface.class, name);
        methodToJournal("createEmptyPartSurface", new NeoJournableArgument[] {new NeoStringArg(name)}, s,
                PartSurface.class);
        return s;
    }

    public void splitNonContiguousPartSurfaces(Collection<? extends PartSurface> surfaces) {
        split("splitNonContiguousPartSurfaces", "SplitNonContiguousPartSurfaces", surfaces, new NeoProperty());
    }

    public void splitPartSurfacesByAngle(Collection<? extends PartSurface> surfaces, double angle) {
        NeoProperty args = new NeoProperty();
        args.put("Angle", angle);
        split("splitPartSurfacesByAngle", "SplitPartSurfacesByAngle", surfaces, args, new NeoDoubleArg(angle));
    }

    public void splitPartSurfacesByContact(Collection<? extends PartSurface> surfaces, SplitByContactMode mode) {
        NeoProperty args = new NeoProperty();
        args.put("Mode", mode);
        split("splitPartSurfacesByContact", "SplitPartSurfacesByContact", surfaces, args, new NeoEnumArg(mode));
    }

    public void splitPartSurfacesByPartCurves(Collection<? extends PartSurface> surfaces,
            Collection<? extends PartCurve> curves) {
        NeoProperty args = new NeoProperty();
        StarCommandHelper.addPartCurvesTo(args, curves);
        split("splitPartSurfacesByPartCurves", "SplitPartSurfacesByPartCurves", surfaces, args,
                new NeoJournalObjectListArg(PartCurve.class, curves));
    }

    private void split(String method, String command, Collection<? extends PartSurface> surfaces, NeoProperty args,
            NeoJournableArgument... more) {
        NeoJournableArgument[] j = new NeoJournableArgument[more.length + 1];
        j[0] = new NeoJournalObjectListArg(PartSurface.class, surfaces);
        System.arraycopy(more, 0, j, 1, more.length);
        methodToJournal(method, j);
        StarCommandHelper.addPartSurfacesTo(args, surfaces);
        execute(command, args);
    }
}
