package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;
import star.common.Simulation;
import star.locale.annotation.StarBean;

/**
 * Server-side surface mesh repair session. The server makes it under the simulation, so the
 * simulation has one while a repair is running; its controllers select, display and repair mesh
 * entities.
 */
@StarBean(display = "Surface Mesh Widget", hint = "Surface mesh repair widget")
public abstract class SurfaceMeshWidgetBase extends ClientServerObject {

    public SurfaceMeshWidgetBase(ClientServerObjectKey key) {
        super(key);
    }

    public Simulation getSimulation() {
        return (Simulation) getParent();
    }

    public SurfaceMeshWidgetSelectController getSelectController() {
        return (SurfaceMeshWidgetSelectController) getClientServerObject("SelectController");
    }

    public SurfaceMeshWidgetRepairController getRepairController() {
        return (SurfaceMeshWidgetRepairController) getClientServerObject("RepairController");
    }

    public SurfaceMeshWidgetDisplayController getDisplayController() {
        return (SurfaceMeshWidgetDisplayController) getClientServerObject("DisplayController");
    }

    /** Starts the controllers on the active parts; call once the active parts are set. */
    public void startSurfaceRepairControllers() {
        methodToJournal("startSurfaceRepairControllers");
        execute("StartSurfaceRepairControllers", widgetArgs());
    }

    /** Ends the session; the server then drops the widget from the simulation. */
    public void stop() {
        methodToJournal("stop");
        execute("StopSurfaceMeshWidget", widgetArgs());
    }

    protected NeoProperty widgetArgs() {
        NeoProperty args = new NeoProperty();
        args.put("SurfaceMeshWidgetBase", this);
        return args;
    }

    @Override
    public String journalChild(ClientServerObject child) {
        if (child == getSelectController()) {
            return asJournalSymbol() + ".getSelectController()";
        } else if (child == getRepairController()) {
            return asJournalSymbol() + ".getRepairController()";
        } else if (child == getDisplayController()) {
            return asJournalSymbol() + ".getDisplayController()";
        }
        return super.journalChild(child);
    }
}
