package star.meshing;

import java.util.List;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectVectorArg;
import star.base.neo.NeoProperty;
import star.base.neo.NeoStringArg;
import star.common.CompositePart;
import star.common.FilterModel;
import star.common.GeometryPart;
import star.common.PartCurve;
import star.common.PartPoint;
import star.common.PartSurface;
import star.locale.annotation.StarBean;

/**
 * Surface mesh repair session on parts, started by PartRepresentation.startSurfaceMeshWidget. It
 * keeps the active parts it was given, the description source they come from and, when repairing a
 * cached model topology, that topology's name.
 */
@StarBean(display = "Part Surface Mesh Widget", hint = "Part surface mesh repair widget")
public class PartSurfaceMeshWidget extends SurfaceMeshWidget {

    public static final String ACTIVE_PARTS = "ActiveParts";
    public static final String DESCRIPTION_SOURCE = "DescriptionSource";
    public static final String TOPOLOGY_DESCRIPTION = "DebugSurfaceTopologyDescriptionName";

    public PartSurfaceMeshWidget(ClientServerObjectKey key) {
        super(key);
    }

    /** Repairs the parts of a cached model topology; the server answers which parts those are. */
    public void setActiveParts(String topologyDescription) {
        methodToJournal("setActiveParts", new NeoJournableArgument[] {new NeoStringArg(topologyDescription)});
        NeoProperty args = widgetArgs();
        args.put("ModelTopologyDescription", topologyDescription);
        NeoProperty result = execute("PartSurfaceMeshWidgetSetActiveParts", args);
        keepActive(result.<GeometryPart>getObjectVector("ActiveParts", getObjectRegistry()), null, topologyDescription);
    }

    /** Repairs the parts as the root description source describes them. */
    public void setActiveParts(List<GeometryPart> parts) {
        setActiveParts(parts, null);
    }

    public void setActiveParts(List<GeometryPart> parts, ClientServerObject descriptionSource) {
        methodToJournal("setActiveParts",
                new NeoJournableArgument[] {new NeoJournalObjectVectorArg(parts), descriptionSource});
        NeoProperty args = widgetArgs();
        args.put("Parts", parts);
        if (descriptionSource != null) {
            args.put("DescriptionSource", descriptionSource);
        }
        execute("PartSurfaceMeshWidgetSetActiveParts", args);
        keepActive(parts, descriptionSource, "");
    }

    /**
     * Repairs the input parts of the operation. Returns true, and takes no parts, when an upstream
     * operation of those parts is out of date.
     */
    public boolean setActiveMeshOperationParts(List<GeometryPart> parts, MeshOperation operation) {
        methodToJournal("setActiveMeshOperationParts",
                new NeoJournableArgument[] {new NeoJournalObjectVectorArg(parts), operation});
        NeoProperty args = widgetArgs();
        args.put("Parts", parts);
        args.put("MeshOperation", operation);
        boolean dirty = execute("PartSurfaceMeshWidgetSetActiveMeshOperationParts", args)
                .getBoolean("InputPartsAreDirty");
        if (!dirty) {
            keepActive(parts, null, "");
        }
        return dirty;
    }

    /** Whether an upstream operation of the operation's input parts is out of date. */
    public boolean areMeshOperationsInputPartsDirty(MeshOperation operation) {
        NeoProperty args = widgetArgs();
        args.put("MeshOperation", operation);
        return execute("PartSurfaceMeshWidgetAreMeshOperationInputPartsDirty", args).getBoolean("InputPartsAreDirty");
    }

    /** Clears the repair state and the active parts, ahead of setting new ones. */
    public void resetPartRepairPanel() {
        methodToJournal("resetPartRepairPanel");
        execute("PartSurfaceMeshWidgetReset", widgetArgs());
        keepActive(new Vector<GeometryPart>(), null, "");
    }

    /** The active parts; a copy. */
    @SuppressWarnings("unchecked")
    public Vector<GeometryPart> getActiveParts() {
        Object parts = getProperty(ACTIVE_PARTS);
        return parts == null ? new Vector<GeometryPart>() : new Vector<GeometryPart>((List<GeometryPart>) parts);
    }

    /** The description source of the active parts; null for the root source. */
    public ClientServerObject getDescriptionSource() {
        return (ClientServerObject) getProperty(DESCRIPTION_SOURCE);
    }

    /** The cached model topology being repaired; empty when parts were given. */
    public String getDebugSurfaceTopologyDescriptionName() {
        return getString(TOPOLOGY_DESCRIPTION);
    }

    public boolean getShowPartPoints() {
        return getBoolean("ShowPartPoints");
    }

    public PartSurface createEmptyPartSurfaceWithDependency(String name, GeometryPart part, DoubleVector color) {
        NeoProperty args = createArgs(name, part);
        args.put("Color", color);
        PartSurface surface = (PartSurface) execute("PartSurfaceMeshWidgetCreateEmptyPartSurface", args)
                .getObject("PartSurface", getObjectRegistry());
        methodToJournal("createEmptyPartSurfaceWithDependency", new NeoJournableArgument[] {new NeoStringArg(name),
            part, SurfaceMeshWidgetRepairController.colorArg(color)}, surface, PartSurface.class);
        return surface;
    }

    public PartCurve createEmptyPartCurveWithDependency(String name, GeometryPart part) {
        PartCurve curve = (PartCurve) execute("PartSurfaceMeshWidgetCreateEmptyPartCurve", createArgs(name, part))
                .getObject("PartCurve", getObjectRegistry());
        methodToJournal("createEmptyPartCurveWithDependency", new NeoJournableArgument[] {new NeoStringArg(name),
            part}, curve, PartCurve.class);
        return curve;
    }

    public PartPoint createEmptyPartPointWithDependency(String name, GeometryPart part) {
        PartPoint point = (PartPoint) execute("PartSurfaceMeshWidgetCreateEmptyPartPoint", createArgs(name, part))
                .getObject("PartPoint", getObjectRegistry());
        methodToJournal("createEmptyPartPointWithDependency", new NeoJournableArgument[] {new NeoStringArg(name),
            part}, point, PartPoint.class);
        return point;
    }

    /** Creates a part of the given name and color, under the composite part if one is given, and makes it active. */
    public void createNewActiveRepairPart(String name, CompositePart compositePart, DoubleVector color) {
        methodToJournal("createNewActiveRepairPart", new NeoJournableArgument[] {new NeoStringArg(name),
            compositePart, SurfaceMeshWidgetRepairController.colorArg(color)});
        NeoProperty args = widgetArgs();
        args.put("Name", name);
        if (compositePart != null) {
            args.put("CompositePart", compositePart);
        }
        args.put("Color", color);
        GeometryPart part = (GeometryPart) execute("PartSurfaceMeshWidgetCreateNewActivePart", args)
                .getObject("Part", getObjectRegistry());
        if (part != null) {
            Vector<GeometryPart> parts = getActiveParts();
            parts.add(part);
            set(ACTIVE_PARTS, parts);
        }
    }

    // The selectors of the repair panels take these filters with this widget as their context.

    public FilterModel getActivePartsFilterModel() {
        return FilterModel.SurfaceRepairActivePartsFilterModel;
    }

    public FilterModel getActivePartSurfacesFilterModel() {
        return FilterModel.SurfaceRepairActivePartSurfacesFilterModel;
    }

    public FilterModel getActivePartCurvesFilterModel() {
        return FilterModel.SurfaceRepairActivePartCurvesFilterModel;
    }

    public FilterModel getActivePartPointsFilterModel() {
        return FilterModel.SurfaceRepairActivePartPointsFilterModel;
    }

    public FilterModel getActiveContactsFilterModel() {
        return FilterModel.SurfaceRepairActiveContactsFilterModel;
    }

    private NeoProperty createArgs(String name, GeometryPart part) {
        NeoProperty args = widgetArgs();
        args.put("Name", name);
        args.put("Part", part);
        return args;
    }

    private void keepActive(List<GeometryPart> parts, ClientServerObject descriptionSource, String topology) {
        set(ACTIVE_PARTS, new Vector<GeometryPart>(parts));
        set(DESCRIPTION_SOURCE, descriptionSource);
        set(TOPOLOGY_DESCRIPTION, topology);
    }
}
