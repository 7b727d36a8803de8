// Stand-in for the host program's PartCurveManager: a part's curves, with the host's curve splits.
package star.common;

import java.util.Collection;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoDoubleArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectListArg;
import star.base.neo.NeoProperty;
import star.base.neo.NeoStringArg;

public class PartCurveManager extends ClientServerObjectManager<PartCurve> {

    public PartCurveManager(ClientServerObjectKey key) {
        super(key);
    }

    public GeometryPart getPart() {
        return (GeometryPart) getParent();
    }

    public Collection<PartCurve> getPartCurves() {
        return getObjects();
    }

    public PartCurve createEmptyPartCurve(String name) {
        PartCurve c = createObject(PartCurve.class, name);
        methodToJournal("createEmptyPartCurve", new NeoJournableArgument[] {new NeoStringArg(name)}, c,
                PartCurve.class);
        return c;
    }

    public void splitNonContiguousPartCurves(Collection<? extends PartCurve> curves) {
        split("splitNonContiguousPartCurves", "SplitNonContiguousPartCurves", curves, new NeoProperty());
    }

    public void splitPartCurvesAtJunctions(Collection<? extends PartCurve> curves) {
        split("splitPartCurvesAtJunctions", "SplitPartCurvesAtJunctions", curves, new NeoProperty());
    }

    public void splitPartCurvesAtSpecialVertices(Collection<? extends PartCurve> curves) {
        split("splitPartCurvesAtSpecialVertices", "SplitPartCurvesAtSpecialVertices", curves, new NeoProperty());
    }

    public void splitPartCurvesAtTypePerimeters(Collection<? extends PartCurve> curves) {
        split("splitPartCurvesAtTypePerimeters", "SplitPartCurvesAtTypePerimeters", curves, new NeoProperty());
    }

    public void splitPartCurvesByAngle(Collection<? extends PartCurve> curves, double angle) {
        NeoProperty args = new NeoProperty();
        args.put("Angle", angle);
        split("splitPartCurvesByAngle", "SplitPartCurvesByAngle", curves, args, new NeoDoubleArg(angle));
    }

    private void split(String method, String command, Collection<? extends PartCurve> curves, NeoProperty args,
            NeoJournableArgument... more) {
        NeoJournableArgument[] j = new NeoJournableArgument[more.length + 1];
        j[0] = new NeoJournalObjectListArg(PartCurve.class, curves);
        System.arraycopy(more, 0, j, 1, more.length);
        methodToJournal(method, j);
        StarCommandHelper.addPartCurvesTo(args, curves);
        execute(command, args);
    }
}
