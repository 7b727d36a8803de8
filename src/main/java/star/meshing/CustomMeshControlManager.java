/*
 * Creates, lists and deletes the custom mesh controls of one mesh operation. Each create method
 * packs this manager into a NeoProperty under "CustomMeshControlManager" and runs a named server
 * command. It then resolves the response's "Control" entry through the object registry and
 * journals the call. The parent must be a RegistersMeshControls, which supplies the owning
 * operation, its simulation and the meshers.
 */
package star.meshing;

import java.util.Collection;
import java.util.Collections;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoCommandHelper;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoJournalObjectVectorArg;
import star.base.neo.NeoProperty;
import star.common.GeometryObject;
import star.common.Simulation;
import star.common.SimulationProvider;
import star.locale.annotation.StarBean;

/**
 * Manager for custom mesh controls.
 *
 */
@StarBean(display = "Custom Controls", hint = "Custom Mesh Control Manager")
public class CustomMeshControlManager extends ClientServerObjectManager<CustomMeshControl> implements SimulationProvider {

    // The class constructor.
    public CustomMeshControlManager(ClientServerObjectKey key) {
        super(key);
    }

    @Override
    public Simulation getSimulation() {
        // Goes through the registering parent to its operation, so both must be present.
        return getMeshOperation().getSimulation();
    }

    public MeshOperation getMeshOperation() {
        return getRegistersMeshControls().getParentOperation();
    }

    public RegistersMeshControls getRegistersMeshControls() {
        return (RegistersMeshControls) getParent();
    }
    
    public Collection<MesherBase> getMeshersCollection()
    {
        // A null parent yields an empty list instead of an exception.
        return getRegistersMeshControls() != null ?
            getRegistersMeshControls().getMeshersCollection() :
            Collections.<MesherBase>emptyList();
    }

    public PartCustomMeshControl createPartControl() {
        NeoProperty args = new NeoProperty();
        args.put("CustomMeshControlManager", this);

        // The command runs on the server; the cast below assumes the object returned under
        // "Control" is a PartCustomMeshControl.
        NeoProperty response = execute(NEW_PART_CONTROL_CMD, args);
        PartCustomMeshControl cmc = (PartCustomMeshControl) response.getObject("Control", getObjectRegistry());
        // The journal entry records the created control as the result, so the call can be replayed
        // against it.
        methodToJournal("createPartControl", cmc, PartCustomMeshControl.class);
        return cmc;
    }
    
    public PartCustomMeshControl createPartControl(Vector<GeometryObject> vecParts) {
        NeoProperty args = new NeoProperty();
        args.put("CustomMeshControlManager", this);
        // The parts go to the server under "InputParts", and the same vector is wrapped as a
        // journal argument so the journaled call carries them too.
        NeoCommandHelper.addClientServerObjectsTo(args, "InputParts", vecParts);
        NeoJournableArgument[] argsArray = { 
                new NeoJournalObjectVectorArg(vecParts) };  
        NeoProperty response = execute(NEW_PART_CONTROL_CMD, args);
        PartCustomMeshControl cmc = (PartCustomMeshControl) response.getObject("Control", getObjectRegistry());
        methodToJournal("createPartControl", argsArray, cmc, PartCustomMeshControl.class);
        return cmc;
    }
    
    public CustomMeshControl create( String clazz )
    {
        // Only exact, fully qualified class names pick a factory; any other string, such as a
        // short name, returns null, and a null argument throws NullPointerException.
        if( clazz.equals("star.meshing.PartCustomMeshControl")) {
            return createPartControl();
        } else if( clazz.equals("star.meshing.SurfaceCustomMeshControl")) {
            return createSurfaceControl();
        } else if( clazz.equals("star.meshing.CurveCustomMeshControl")) {
            return createCurveControl();
        } else if( clazz.equals("star.meshing.VolumeCustomMeshControl")) {
            return createVolumeControl();
        } else
            return null;
    }

    public SurfaceCustomMeshControl createSurfaceControl() {
        NeoProperty args = new NeoProperty();
        args.put("CustomMeshControlManager", this);

        NeoProperty response = execute(NEW_SURFACE_CONTROL_CMD, args);
        SurfaceCustomMeshControl cmc = (SurfaceCustomMeshControl) response.getObject("Control", getObjectRegistry());
        methodToJournal("createSurfaceControl", cmc, SurfaceCustomMeshControl.class);
        return cmc;
    }

    public CurveCustomMeshControl createCurveControl() {
        NeoProperty args = new NeoProperty();
        args.put("CustomMeshControlManager", this);
        args.put("CustomMeshControlManager", this);

        NeoProperty response = execute(NEW_CURVE_CONTROL_CMD, args);
        CurveCustomMeshControl cmc = (CurveCustomMeshControl) response.getObject("Control", getObjectRegistry());
        methodToJournal("createCurveControl", cmc, CurveCustomMeshControl.class);
        return cmc;
    }

    public VolumeCustomMeshControl createVolumeControl() {
        NeoProperty args = new NeoProperty();
        args.put("CustomMeshControlManager", this);

        NeoProperty response = execute(NEW_VOLUME_CONTROL_CMD, args);
        VolumeCustomMeshControl cmc = (VolumeCustomMeshControl) response.getObject("Control", getObjectRegistry());
        methodToJournal("createVolumeControl", cmc, VolumeCustomMeshControl.class);
        return cmc;
    }
    
    public <T extends CustomMeshControl> void deleteControlsOfType(Class<T> type) {
        // Removes, in one call, every control that getObjectsOf returns for the given type.
        removeObjects(getObjectsOf(type));
    }

    public Class<? extends ClientServerObject> getManagedType() {
        return CustomMeshControl.class;
    }

    //--------------------------------------------------------------------------- Static Fields
    private static final String NEW_PART_CONTROL_CMD = "CreatePartCustomMeshControl";
    private static final String NEW_SURFACE_CONTROL_CMD = "CreateSurfaceCustomMeshControl";
    private static final String NEW_CURVE_CONTROL_CMD = "CreateCurveCustomMeshControl";
    private static final String NEW_VOLUME_CONTROL_CMD = "CreateVolumeCustomMeshControl";
}
