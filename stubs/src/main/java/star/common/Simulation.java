// Stand-in for the host program's Simulation: the root of the object tree, with its registry, server and journal.
package star.common;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.NeoSubject;
import star.base.neo.ObjectRegistry;
import star.base.neo.ServerConnection;
import star.coremodule.RootProcessObject;
import star.locale.annotation.StarBean;
import star.coremodule.SimulationProcessObject;
import star.vis.SceneManager;

public class Simulation extends RootObject {

    private final NeoSubject _selected = new NeoSubject();
    private final Geometry _geometry;
    private final SimulationFolder _models = new SimulationFolder(this, "Models", Model.class);
    private final SimulationFolder _solvers = new SimulationFolder(this, "Solvers", Solver.class);
    private String _sessionDir = System.getProperty("user.dir");

    public Simulation() {
        super(new ObjectRegistry().newKey());
        _geometry = new Geometry(this);
    }

    @Override
    public String getPresentationName() {
        return "Simulation";
    }

    @Override
    public String asJournalSymbol() {
        return "simulation_0";
    }

    @Override
    public String journalChild(ClientServerObject child) {
        return "simulation_0.get(" + child.getJournalClassName() + ".class)";
    }

    /** The child of that class, made on first use; else a child of a subclass made by the server. */
    public <T extends ClientServerObject> T get(Class<T> type) {
        String name = type.getName();
        if (!hasClientServerObject(name) && has(type) != null) {
            return has(type);
        }
        if (!hasClientServerObject(name)) {
            synchronized (this) {
                if (!hasClientServerObject(name)) {
                    putClientServerObject(name, getObjectRegistry().create(type, this, name));
                }
            }
        }
        return type.cast(getClientServerObject(name));
    }

    public GeometryPartManager getGeometryPartManager() {
        return get(GeometryPartManager.class);
    }

    /** The parts the simulation offers: its geometry parts here. */
    public GeometryPartManager getPartManager() {
        return getGeometryPartManager();
    }

    /** The managers are the simulation's children by class, so it is its own manager of managers. */
    public Simulation getManagerManager() {
        return this;
    }

    public RepresentationManager getRepresentationManager() {
        return get(RepresentationManager.class);
    }

    public UnitsManager getUnitsManager() {
        return get(UnitsManager.class);
    }

    public RegionManager getRegionManager() {
        return get(RegionManager.class);
    }

    public ImportManager getImportManager() {
        return get(ImportManager.class);
    }

    /** The window's process object of this simulation, when it is the active one. */
    public SimulationProcessObject getSimulationProcessObject() {
        SimulationProcessObject spo = SimulationProcessObject.getActive();
        return spo != null && spo.getSimulation() == this ? spo : null;
    }

    /** The simulation the object belongs to. */
    public static Simulation getInstance(ClientServerObject o) {
        while (o != null && !(o instanceof Simulation)) {
            o = o.getParent();
        }
        return (Simulation) o;
    }

    /** The folder that shows the geometry managers. */
    public Geometry getGeometry() {
        return _geometry;
    }

    public SceneManager getSceneManager() {
        return get(SceneManager.class);
    }

    @Override
    public Collection<Object> getChildren() {
        List<Object> c = new ArrayList<>();
        c.add(_geometry);
        for (ClientServerObject o : getNamedChildren()) {
            // the folders a user sees; helpers such as the factories stay out of the tree
            if (!(o instanceof GeometryManager) && !(o instanceof Model) && !(o instanceof Solver)
                    && (o instanceof RepresentationManager || o.getClass().isAnnotationPresent(StarBean.class))) {
                c.add(o);
            }
        }
        // models and solvers show in their folders, as the host shows them
        for (SimulationFolder folder : List.of(_models, _solvers)) {
            if (!folder.getChildren().isEmpty()) {
                c.add(folder);
            }
        }
        return c;
    }

    public NeoSubject getSelectedObservable() {
        return _selected;
    }

    public ServerConnection getServer() {
        return getObjectRegistry().getServer();
    }

    /** The stand-in holds no full licence. */
    public boolean isStudentVersion() {
        return true;
    }

    public void println(String line) {
        System.out.println(line);
    }

    @Override
    public String getSessionPath() {
        return _sessionDir;
    }

    @Override
    public RootProcessObject getRootProcessObject() {
        return getSimulationProcessObject();
    }

    public String getRelativePath(File file) {
        return new File(_sessionDir).toPath().relativize(file.getAbsoluteFile().toPath()).toString();
    }

    public String getAbsolutePath(String path) {
        File f = new File(path);
        return (f.isAbsolute() ? f : new File(_sessionDir, path)).getAbsolutePath();
    }

    public String getAbsolutePath(File file) {
        return getAbsolutePath(file.getPath());
    }

    /** Loading a server library is a no-op here: the stand-in has no server libraries. */
    public void loadMeshing() {
    }

    public void loadStarCad() {
    }

    public void loadPLMXmlIo() {
    }

    public void loadCaeImport() {
    }

    public void loadCadGeometryRepair() {
    }
}
